/*
 * Static helpers that set a view's position from its edges or centre it within other views,
 * working only on top, left and height.
 */
package br.com.zenreren.natalstickers;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;

public class scalexy {
// Moves the view up or down so that its bottom edge sits at _bottom (its height stays).
public static String  _setbottom(BA _ba,ConcreteViewWrapper _v,int _bottom) throws Exception{
// Example: _bottom 500 and height 120 give top 380.
_v.setTop((int) (_bottom-_v.getHeight()));
return "";
}
// The view fills the band from _top to _bottom.
public static String  setPosition(BA _ba,ConcreteViewWrapper _v,int _top,int _bottom) throws Exception{
_v.setTop(_top);
_v.setHeight((int) (_bottom-_top));
return "";
}
// The bottom edge of the view: its top plus its height.
public static int  _getbottom(BA _ba,ConcreteViewWrapper _v) throws Exception{
return (int) (_v.getTop()+_v.getHeight());
}
// Centres the view horizontally in the width of _h and vertically in the height of _vert.
public static String  centerView(BA _ba,ConcreteViewWrapper _v,ConcreteViewWrapper _h,ConcreteViewWrapper _vert) throws Exception{
// The halved gap is truncated to int: a width of 300 and a view of 101 give 99.5, so left is 99.
_v.setLeft((int) ((_h.getWidth()-_v.getWidth())/(double)2));
_v.setTop((int) ((_vert.getHeight()-_v.getHeight())/(double)2));
return "";
}
}
