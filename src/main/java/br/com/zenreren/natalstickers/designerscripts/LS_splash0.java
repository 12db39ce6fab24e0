/*
 * Scales the splash layout's views, then stretches pcontentsplash to the full width and height
 * passed in.
 */
package br.com.zenreren.natalstickers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_splash0{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent_map, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
// Only the size is set here; the panel's left and top keep whatever values scaling left them.
views.get("pcontentsplash").vw.setWidth((int)((0 + width *1.0)));
views.get("pcontentsplash").vw.setHeight((int)((0 + height *1.0)));
}
}
