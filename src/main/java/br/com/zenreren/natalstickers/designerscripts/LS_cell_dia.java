/*
 * Lays out a card inside the panel pnlfigdia. The share button is pinned to the panel bottom, with
 * the text label stacked above it and the lbdia1 label and arrow image right-aligned above the
 * text. A square picture fills the space from the top label down to the middle of the text. Each
 * step reads positions written by earlier steps, so reordering lines changes the result.
 */
package br.com.zenreren.natalstickers.designerscripts;

public class LS_cell_dia { 
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map TLobjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception	{
			anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
            anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("pnlfigdia").vw.setLeft((int)(5d*(double)(scale)));
		// This leaves a 5*scale margin on both sides.
		views.get("pnlfigdia").vw.setWidth((int)(((double)(width)*(1))-5d*(double)(scale)-5d*(double)(scale)));
		views.get("lbfighora").vw.setLeft((int)((double)(width)*(0.01)));
		views.get("lbfighora").vw.setWidth((int)(views.get("pnlfigdia").vw.getWidth()-(double)(width)*(0.01)-(double)(width)*(0.01)));
		views.get("btnsharecard").vw.setLeft((int)((double)(width)*(0.01)));
		views.get("btnsharecard").vw.setWidth((int)(views.get("pnlfigdia").vw.getWidth()-(double)(width)*(0.01)-(double)(width)*(0.01)));
		// The button is anchored to the bottom: panel height minus a gap of 1% of height minus the
		// button's own height.
		views.get("btnsharecard").vw.setTop((int)(views.get("pnlfigdia").vw.getHeight()-((double)(height)*(0.01))-views.get("btnsharecard").vw.getHeight()));
		views.get("lbtexto").vw.setLeft((int)((double)(width)*(0.01)));
		views.get("lbtexto").vw.setWidth((int)(views.get("pnlfigdia").vw.getWidth()-(double)(width)*(0.01)-(double)(width)*(0.01)));
		views.get("lbtexto").vw.setTop((int)(views.get("btnsharecard").vw.getTop()-((double)(height)*(0.01))-views.get("lbtexto").vw.getHeight()));
		views.get("ivseta").vw.setLeft((int)((double)(views.get("pnlfigdia").vw.getWidth())-(double)(width)*(0.01)-views.get("ivseta").vw.getWidth()));
		// The label sits just left of the arrow, with a gap of 0.5% of width.
		views.get("lbdia1").vw.setLeft((int)(views.get("ivseta").vw.getLeft()-(double)(width)*(0.005)-views.get("lbdia1").vw.getWidth()));
		views.get("lbdia1").vw.setTop((int)(views.get("lbtexto").vw.getTop()-views.get("lbdia1").vw.getHeight()));
		views.get("ivseta").vw.setTop((int)(views.get("lbtexto").vw.getTop()-views.get("ivseta").vw.getHeight()));
		views.get("ivfigdia").vw.setTop((int)(views.get("lbfighora").vw.getTop()+views.get("lbfighora").vw.getHeight()+1d*(double)(scale)));
		// The height runs from 1*scale below lbfighora to the vertical middle of lbtexto. With
		// scale 2, lbfighora at top 10 and 40 high, and lbtexto at top 400 and 60 high, the top is
		// 52 and the height is 430 - 52 = 378.
		views.get("ivfigdia").vw.setHeight((int)((views.get("lbtexto").vw.getTop()+views.get("lbtexto").vw.getHeight()/2d)
			-(views.get("lbfighora").vw.getTop()+views.get("lbfighora").vw.getHeight()+1d*(double)(scale))));
		// The width copies the height to keep the image square, and the next line centres it in
		// the panel: 700/2 - 378/2 = 161.
		views.get("ivfigdia").vw.setWidth(views.get("ivfigdia").vw.getHeight());
		views.get("ivfigdia").vw.setLeft((int)((double)(views.get("pnlfigdia").vw.getWidth())/2-(double)(views.get("ivfigdia").vw.getWidth()/2)));
		// Aligns the arrow with lbdia1's top and gives it lbdia1's height.
		views.get("ivseta").vw.setTop(views.get("lbdia1").vw.getTop());
		views.get("ivseta").vw.setHeight(views.get("lbdia1").vw.getTop()+views.get("lbdia1").vw.getHeight()-views.get("lbdia1").vw.getTop());
    
}
}
