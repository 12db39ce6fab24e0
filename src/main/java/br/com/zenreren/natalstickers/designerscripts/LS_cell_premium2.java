/*
 * Lays out a cell row. The separator psepara spans the full width from x 0, the logo sits 3% of
 * width from the left, and lbtipo starts 3% of width past the logo and ends at 90% of width.
 */
package br.com.zenreren.natalstickers.designerscripts;

public class LS_cell_premium2 { 
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map TLobjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception	{
			anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
            anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		views.get("psepara").vw.setLeft((int)(0));  
		views.get("psepara").vw.setWidth((int)((double)(width)*(1)-0));
		views.get("ivlogoad").vw.setLeft((int)((double)(width)*(0.03)));
		views.get("lbtipo").vw.setLeft((int)((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03))));
		views.get("lbtipo").vw.setWidth((int)(((double)(width)*(0.9))-((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03)))));  
    
}
}
