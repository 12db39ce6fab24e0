/*
 * Sizes a 140*scale-high ad panel with 1*scale side margins and a small lbad label in its top-left
 * corner. A logo sits at the left, with headline and body labels to its right, and an action
 * button runs along the bottom. Widths are worked out from the panel width and from fractions of
 * the width argument.
 */
package br.com.zenreren.natalstickers.designerscripts;

public class LS_layadmob140 { 
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map TLobjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception	{
			anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
            
		views.get("pnladmob").vw.setLeft((int)(1d*(double)(scale)));
		views.get("pnladmob").vw.setWidth((int)(((double)(width)*(1))-1d*(double)(scale)-1d*(double)(scale)));
		views.get("pnladmob").vw.setHeight((int)(140d*(double)(scale)));
		views.get("lbad").vw.setTop((int)(3d*(double)(scale)));
		views.get("lbad").vw.setLeft((int)(3d*(double)(scale)));
		// -2 = wrap content
		views.get("lbad").vw.setWidth(-2);
		views.get("pnllogo").vw.setLeft((int)((double)(width)*(0.015)));
		views.get("btnaction").vw.setLeft((int)((double)(width)*(0.02)));
		views.get("btnaction").vw.setWidth((int)(views.get("pnladmob").vw.getWidth()-(double)(width)*(0.015)-(double)(width)*(0.02)));
		// Leaves a 6*scale gap under the button: with scale 2, a panel height of 280 and a button
		// height of 80, the top is 188.
		views.get("btnaction").vw.setTop((int)(views.get("pnladmob").vw.getHeight()-6d*(double)(scale)-views.get("btnaction").vw.getHeight()));
		views.get("lbhead").vw.setLeft((int)((double)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth())+((double)(width)*(0.016))));
		// Ends the headline 20*scale short of the panel's width.
		views.get("lbhead").vw.setWidth((int)((double)(views.get("pnladmob").vw.getWidth())-20d*(double)(scale)-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+((double)(width)*(0.016)))));
		views.get("lbbody").vw.setLeft((int)((double)(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth())+((double)(width)*(0.016))));
		// Makes the body's right edge match the button's right edge.
		views.get("lbbody").vw.setWidth((int)((views.get("btnaction").vw.getLeft()+views.get("btnaction").vw.getWidth())
			-(views.get("pnllogo").vw.getLeft()+views.get("pnllogo").vw.getWidth()+((double)(width)*(0.016)))));
    
}
}
