/*
 * Sizes a 250*scale-high ad panel, padmob, and places its contents. A top-left lbad label and a
 * logo come first, with headline and body labels to the logo's right. An action button fills the
 * right part of the bottom edge, an image panel sits in the middle, and price and stars labels
 * share the logo's left edge.
 */
package br.com.zenreren.natalstickers.designerscripts;

public class LS_layadmob250 { 
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map TLobjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception	{
			anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
            
		views.get("padmob").vw.setHeight((int)(250d*(double)(scale)));
		views.get("padmob").vw.setLeft((int)(1d*(double)(scale)));
		// The panel is the width argument minus 3*scale in total.
		views.get("padmob").vw.setWidth((int)(((double)(width)*(1))-2d*(double)(scale)-1d*(double)(scale)));
		views.get("lbad").vw.setTop((int)(3d*(double)(scale)));
		views.get("lbad").vw.setLeft((int)(3d*(double)(scale)));
		// -2 = wrap content
		views.get("lbad").vw.setWidth(-2);
		views.get("pnllogo").vw.setLeft((int)((double)(width)*(0.013000000000000001)));
		views.get("btnaction").vw.setLeft((int)((double)(width)*(0.52)));
		// The button runs from 52% of width to 1.4% of width short of the panel's right edge, with
		// a 6*scale gap beneath it.
		views.get("btnaction").vw.setWidth((int)(views.get("padmob").vw.getWidth()-(double)(width)*(0.013999999999999999)-(double)(width)*(0.52)));
		views.get("btnaction").vw.setTop((int)(views.get("padmob").vw.getHeight()-6d*(double)(scale)-views.get("btnaction").vw.getHeight()));
		views.get("lbhead").vw.setLeft((int)((double)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth())+((double)(width)*(0.015))));
		// The headline ends 15*scale short of the panel's width, and the body ends 6*scale short.
		views.get("lbhead").vw.setWidth((int)((double)(views.get("padmob").vw.getWidth())-15d*(double)(scale)-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+((double)(width)*(0.015)))));
		views.get("lbbody").vw.setLeft((int)((double)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth())+((double)(width)*(0.015))));
		views.get("lbbody").vw.setWidth((int)((double)(views.get("padmob").vw.getWidth())-6d*(double)(scale)-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+((double)(width)*(0.015)))));
		views.get("pnlimage").vw.setLeft((int)((double)(width)*(0.12)));
		// The image is inset by 12% of the width argument at each side of the panel width: width
		// 1000 with a panel 997 wide gives left 120 and width 757.
		views.get("pnlimage").vw.setWidth((int)(views.get("padmob").vw.getWidth()-(double)(width)*(0.12)-(double)(width)*(0.12)));
		views.get("lbprice").vw.setLeft((int)((double)(width)*(0.013000000000000001)));
		views.get("lbstars").vw.setLeft((int)((double)(width)*(0.013000000000000001)));
    
}
}
