/*
 * Lays out the main screen after B4A scaling: a full-width top bar, a banner pinned to the bottom
 * with a separator just above it, and the sticker list filling the space between them. A logo and
 * an up button are then placed relative to those views. Each step reads positions written by
 * earlier steps, so the order matters: banner, then separator, then list, then button.
 */
package br.com.zenreren.natalstickers.designerscripts;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_main{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent_map, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
// The rate must be set before scaleAll runs, and every explicit size or position below overrides
// what scaling produced.
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("pnlab").vw.setLeft((int)((0*scale)));
views.get("pnlab").vw.setWidth((int)((0 + width *1.0) - (0*scale)));
views.get("pnlab").vw.setHeight((int)((50d*scale)));
views.get("ablabel").vw.setLeft((int)((views.get("btnhome").vw.getLeft() + views.get("btnhome").vw.getWidth())));
views.get("ablabel").vw.setWidth((int)((views.get("pnlab").vw.getWidth()) - ((views.get("btnhome").vw.getLeft() + views.get("btnhome").vw.getWidth()))));
// The banner is 52 scaled units tall when the screen size is below 6.9 and 92 otherwise; with
// scale 2 that gives 104 or 184 pixels.
views.get("pbanner").vw.setHeight((int)(Double.parseDouble(((LayoutBuilder.getScreenSize() < 6.9) ? BA.NumberToString((52d*scale)) : BA.NumberToString((92d*scale))))));
views.get("pbanner").vw.setTop((int)((1.0 * height) - (views.get("pbanner").vw.getHeight())));
views.get("pbanner").vw.setLeft((int)((0*scale)));
views.get("pbanner").vw.setWidth((int)((0 + width *1.0) - (0*scale)));
views.get("psepara1").vw.setLeft((int)((0*scale)));
views.get("psepara1").vw.setWidth((int)((0 + width *1.0) - (0*scale)));
views.get("psepara1").vw.setTop((int)((views.get("pbanner").vw.getTop()) - (views.get("psepara1").vw.getHeight())));
views.get("clvsticker").vw.setTop((int)((views.get("pnlab").vw.getTop() + views.get("pnlab").vw.getHeight())));
// The list runs from the top bar's bottom edge to the separator's top; pnlab's own top is not
// changed here.
views.get("clvsticker").vw.setHeight((int)((views.get("psepara1").vw.getTop()) - ((((views.get("pnlab").vw.getTop() + views.get("pnlab").vw.getHeight()))))));
views.get("plogo").vw.setLeft((int)((0 + width *0.99) - (views.get("plogo").vw.getWidth())));
// Centres the logo vertically on the top bar's bottom edge, then lifts it a further 7 scaled
// units.
views.get("plogo").vw.setTop((int)((((views.get("pnlab").vw.getTop() + views.get("pnlab").vw.getHeight()) )- ((views.get("plogo").vw.getHeight() / (double)2)) - (7d*scale))));
views.get("btnup").vw.setLeft((int)((0 + width *0.98) - (views.get("btnup").vw.getWidth())));
views.get("btnup").vw.setTop((int)(((((views.get("clvsticker").vw.getTop() + views.get("clvsticker").vw.getHeight()) )) - (0 + height *0.02) - (views.get("btnup").vw.getHeight()))));
}
}
