/*
 * Positions the third page: a horizontally centred image at 8% of the height, a button whose
 * bottom sits at 84%, and a label filling the gap between them with 1% spacing on each side.
 */
package br.com.zenreren.natalstickers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_onpage3{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent_map, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("ivpage3").vw.setTop((int)((0 + height *0.08)));
views.get("ivpage3").vw.setLeft((int)((0 + width *0.5) - ((views.get("ivpage3").vw.getWidth() / 2))));
views.get("btn3").vw.setTop((int)((0 + height *0.84) - (views.get("btn3").vw.getHeight())));
views.get("lbinfo33").vw.setTop((int)((views.get("ivpage3").vw.getTop() + views.get("ivpage3").vw.getHeight()) + (0 + height *0.01)));
// Uses btn3's top from the earlier step; with height 1000 and the image bottom at 400, the label
// starts at 410 and ends 10 pixels above the button.
views.get("lbinfo33").vw.setHeight((int)(((views.get("btn3").vw.getTop()) - (0 + height *0.01)) - ((views.get("ivpage3").vw.getTop() + views.get("ivpage3").vw.getHeight()) + (0 + height *0.01))));
views.get("lbinfo33").vw.setLeft((int)((0 + width *0.03)));
views.get("lbinfo33").vw.setWidth((int)((views.get("pnlpage3").vw.getWidth()) - ((0 + width *0.03)) - ((0 + width *0.03))));
// Integer halving of the width centres the button; its left can be set last because the earlier
// steps only need its top.
views.get("btn3").vw.setLeft((int)((0 + width *0.5) - ((views.get("btn3").vw.getWidth() / 2))));
}
}
