/*
 * Lays out image cells row by row inside a scroll view and places each cell from the running
 * count. _initialize must run first: it resets the fields through class_globals, derives the cell
 * size from the parent's width, and adds the ScrollView and the inner panel that _additem fills.
 * Each _additem grows the inner panel's height to fit the rows so far. _clear empties the panel
 * and restarts the count.
 */
package br.com.zenreren.natalstickers;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

// A scrolling grid of image cells; a tapped cell raises grid_ItemClick(view, index) on the callback.
public class grid extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public Object _callback = null;
    public PanelWrapper _pnlcells = null;
    public int _columns = 0;
    public int _spacing = 0;
    public int _textsize = 0;
    public int _backcolor = 0;
    public int _padding = 0;
    public boolean _square = false;
    /**
     * The number of cells added since the last clear; it alone decides the next cell's row and
     * column.
     */
    public int _count = 0;
    public int _cellwidth = 0;
    public int _cellheight = 0;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "br.com.zenreren.natalstickers.grid");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        this.ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        _callback = new Object();
        _pnlcells = new PanelWrapper();
        _count = 0;
        return "";
    }

    /**
     * The cells go into a panel inside a ScrollView that fills _parent. With _square the cells are as
     * tall as they are wide; otherwise they keep room for text under the image (_text1, _text2 are not shown).
     */
    public String _initialize(BA _ba, Object _cb, PanelWrapper _parent, int _cols, int _space, int _tsize,
            int _tcolor, int _bcolor, int _pad, boolean _sq) throws Exception {
        innerInitialize(_ba);
        _callback = _cb;
        _columns = _cols;
        _spacing = _space;
        _textsize = _tsize;
        _backcolor = _bcolor;
        _padding = _pad;
        _square = _sq;
        // Worked example: a 1080 px parent with 3 columns and spacing 12 gives (1080 - 48) / 3 =
        // 344 px per cell. _cols must be above zero, because it divides.
        _cellwidth = (_parent.getWidth() - _spacing * (_columns + 1)) / _columns;
        // Non-square cells add three times _textsize, converted from dip, below the image; with
        // _tsize 14 that is 42 dip.
        _cellheight = _square ? _cellwidth : _cellwidth + Common.DipToCurrent(_textsize * 3);
        ScrollView _sv = new ScrollView(ba.context);
        _parent.AddView(_sv, 0, 0, _parent.getWidth(), _parent.getHeight());
        _pnlcells.Initialize(ba, "");
        // The inner panel starts 0 high, and _additem sets its real height as cells arrive.
        _sv.addView((View) _pnlcells.getObject(), new FrameLayout.LayoutParams(_parent.getWidth(), 0));
        return "";
    }

    public String _additem(int _index, String _text1, String _text2, CanvasWrapper.BitmapWrapper _bmp) throws Exception {
        PanelWrapper _cell = new PanelWrapper();
        _cell.Initialize(ba, "");
        _cell.setColor(_backcolor);
        // Worked example: with count 4, 3 columns and a 344 px cell, the cell goes to column 1 of
        // row 1, at x = 12 + 1*(344+12) = 368 and y = 12 + (cellheight+12).
        _pnlcells.AddView((View) _cell.getObject(), _spacing + (_count % _columns) * (_cellwidth + _spacing),
                _spacing + (_count / _columns) * (_cellheight + _spacing), _cellwidth, _cellheight);
        ImageViewWrapper _iv = new ImageViewWrapper();
        _iv.Initialize(ba, "");
        _iv.setBitmap(_bmp.getObject());
        // The image is a square of the cell width less the padding on each side, placed at the
        // top, so in non-square cells the extra height lies below it.
        _cell.AddView((View) _iv.getObject(), _padding, _padding, _cellwidth - 2 * _padding, _cellwidth - 2 * _padding);
        // The caller's index is captured rather than _count, so the click reports whatever index
        // _additem was given.
        final int _idx = _index;
        ((View) _cell.getObject()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View _v) {
                try {
                    Common.CallSubNew3(ba, _callback, "grid_ItemClick",
                            AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), _v), _idx);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        _count++;
        View _inner = (View) _pnlcells.getObject();
        // Rows are the count rounded up: 4 cells in 3 columns make (4+2)/3 = 2 rows, so the height
        // is the spacing plus two row heights.
        _inner.getLayoutParams().height = _spacing + ((_count + _columns - 1) / _columns) * (_cellheight + _spacing);
        _inner.requestLayout();
        return "";
    }

    public String _clear() throws Exception {
        _pnlcells.RemoveAllViews();
        // The inner panel keeps its last height after a clear until the next _additem sets it
        // again.
        _count = 0;
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
