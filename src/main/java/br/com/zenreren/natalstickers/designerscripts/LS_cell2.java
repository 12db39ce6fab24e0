/*
 * Lays out a sticker-ad cell once the views are scaled. Three sticker images are centred at 18%,
 * 50% and 82% of the pstickerad width. A logo and two text labels form a row that ends at 90% of
 * the width argument, and a caption label sits under each sticker. Captions read the sticker lefts
 * written above them, so the stickers must be placed first.
 */
package br.com.zenreren.natalstickers.designerscripts;

public class LS_cell2 { 
	public static void LS_general(anywheresoftware.b4a.BA ba, android.view.View parent, anywheresoftware.b4a.keywords.LayoutValues LV,
		java.util.Map TLobjects, java.util.Map<String, anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) throws Exception	{
			// Scaling runs first so every getWidth and getHeight read below returns the scaled
			// size.
			anywheresoftware.b4a.keywords.LayoutBuilder.setScaleRate(0.3);
            anywheresoftware.b4a.keywords.LayoutBuilder.scaleAll(views);
		// The left is the centre x minus half the image width, and getWidth()/2 is integer
		// division: with pstickerad 600 wide and the image 101 wide, the left is 300 - 50 = 250.
		views.get("ivstickad2").vw.setLeft((int)((double)(views.get("pstickerad").vw.getWidth())/2-(double)(views.get("ivstickad2").vw.getWidth()/2)));
		views.get("ivstickad1").vw.setLeft((int)((double)(views.get("pstickerad").vw.getWidth())*(0.18)-(double)(views.get("ivstickad1").vw.getWidth()/2)));
		views.get("ivstickad3").vw.setLeft((int)((double)(views.get("pstickerad").vw.getWidth())*(0.82)-(double)(views.get("ivstickad3").vw.getWidth()/2)));
		views.get("ivlogoad").vw.setLeft((int)((double)(width)*(0.03)));
		// The left is the logo's right edge plus 3% of width, and the width set next ends the
		// label at 90% of width; width 1000 with the logo at left 30 and 100 wide gives left 160
		// and width 740.
		views.get("lbtipo").vw.setLeft((int)((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03))));
		views.get("lbtipo").vw.setWidth((int)(((double)(width)*(0.9))-((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03)))));
		views.get("lbinfoinstall").vw.setLeft((int)((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03))));
		views.get("lbinfoinstall").vw.setWidth((int)(((double)(width)*(0.9))-((double)(views.get("ivlogoad").vw.getLeft()+views.get("ivlogoad").vw.getWidth())+((double)(width)*(0.03)))));  
		// Each caption's top is the bottom edge of its sticker image.
		views.get("lbad1").vw.setTop((int)((double)(views.get("ivstickad1").vw.getTop()+views.get("ivstickad1").vw.getHeight())));  
		views.get("lbad2").vw.setTop((int)((double)(views.get("ivstickad2").vw.getTop()+views.get("ivstickad2").vw.getHeight())));  
		views.get("lbad3").vw.setTop((int)((double)(views.get("ivstickad3").vw.getTop()+views.get("ivstickad3").vw.getHeight())));  
		// The caption extends 5% of width beyond each side of the sticker, so its width reduces to
		// sticker width + 10% of width; lbad3 uses 5.5% instead.
		views.get("lbad1").vw.setLeft((int)((double)(views.get("ivstickad1").vw.getLeft())-((double)(width)*(0.05)))); 
		views.get("lbad1").vw.setWidth((int)(((double)(views.get("ivstickad1").vw.getLeft()+views.get("ivstickad1").vw.getWidth())+((double)(width)*(0.05)))-((double)(views.get("ivstickad1").vw.getLeft())-((double)(width)*(0.05))))); 
		views.get("lbad2").vw.setLeft((int)((double)(views.get("ivstickad2").vw.getLeft())-((double)(width)*(0.05)))); 
		views.get("lbad2").vw.setWidth((int)(((double)(views.get("ivstickad2").vw.getLeft()+views.get("ivstickad2").vw.getWidth())+((double)(width)*(0.05)))-((double)(views.get("ivstickad2").vw.getLeft())-((double)(width)*(0.05))))); 
		views.get("lbad3").vw.setLeft((int)((double)(views.get("ivstickad3").vw.getLeft())-((double)(width)*(0.055)))); 
		views.get("lbad3").vw.setWidth((int)(((double)(views.get("ivstickad3").vw.getLeft()+views.get("ivstickad3").vw.getWidth())+((double)(width)*(0.055)))-((double)(views.get("ivstickad3").vw.getLeft())-((double)(width)*(0.055))))); 
    
}
}
