/*
 * Stacks the first page's views from top to bottom: a heading at 7% of the height, an image below
 * it reaching the 53% mark, and a text block from 53% down to just above a footer whose bottom
 * sits at 88%. Each width is the pnlpage1 width minus side margins taken as fractions of the full
 * width passed in, not of the panel.
 */
package br.com.zenreren.natalstickers.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

public class LS_onpage1{

public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View rootPanel,anywheresoftware.b4a.keywords.LayoutValues LV, java.util.Map parent_map, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception{
LayoutBuilder.setScaleRate(0.300);
LayoutBuilder.scaleAll(views);
views.get("lbinfo11").vw.setTop((int)((0 + height *0.07)));
views.get("lbinfo11").vw.setLeft((int)((0 + width *0.01)));
views.get("lbinfo11").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth()) - ((0 + width *0.01)) - ((0 + width *0.01))));
views.get("lbinfo14").vw.setTop((int)((0 + height *0.88) - (views.get("lbinfo14").vw.getHeight())));
views.get("lbinfo14").vw.setLeft((int)((0 + width *0.03)));
views.get("lbinfo14").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth()) - ((0 + width *0.03)) - ((0 + width *0.03))));
views.get("lbinfo13").vw.setTop((int)((0 + height *0.53)));
// Reads lbinfo14's top, so lbinfo14 must be placed first; the 1% gap keeps the two labels apart.
views.get("lbinfo13").vw.setHeight((int)(((views.get("lbinfo14").vw.getTop()) - (0 + height *0.01)) - ((0 + height *0.53))));
views.get("lbinfo13").vw.setLeft((int)((0 + width *0.03)));
views.get("lbinfo13").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth()) - ((0 + width *0.03)) - ((0 + width *0.03))));
views.get("ivpage1").vw.setLeft((int)((0 + width *0.05)));
views.get("ivpage1").vw.setWidth((int)((views.get("pnlpage1").vw.getWidth()) - ((0 + width *0.05)) - ((0 + width *0.05))));
views.get("ivpage1").vw.setTop((int)(((views.get("lbinfo11").vw.getTop() + views.get("lbinfo11").vw.getHeight()) + (0 + height *0.02))));
// With height 1000 and lbinfo11 at top 70 and height 50, the image top is 140 and its height is
// 530 - 140 = 390.
views.get("ivpage1").vw.setHeight((int)(((0 + height *0.53)) - ((views.get("lbinfo11").vw.getTop() + views.get("lbinfo11").vw.getHeight()) + (0 + height *0.02))));
}
}
