// Stand-in for the B4A runtime's XUI B4XViewWrapper (with XUI and B4XBitmapWrapper), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class B4XViewWrapper extends ViewWrapper<View> {

    public void LoadLayout(String name, BA ba) throws Exception {
        PanelWrapper.loadLayout((ViewGroup) getObject(), name, ba);
    }

    public B4XViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), ((ViewGroup) getObject()).getChildAt(index));
    }

    public void RemoveAllViews() {
        ((ViewGroup) getObject()).removeAllViews();
    }

    public void setText(CharSequence text) {
        ((TextView) getObject()).setText(text);
    }

    public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setStroke(borderWidth, borderColor);
        d.setCornerRadius(cornerRadius);
        getObject().setBackground(d);
    }

    /** The view drawn into a bitmap of its size. */
    public B4XBitmapWrapper Snapshot() {
        Bitmap b = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        getObject().draw(new Canvas(b));
        return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b);
    }

    public static class B4XBitmapWrapper extends AbsObjectWrapper<Bitmap> {
    }

    public static class XUI {
        public static final int DialogResponse_Positive = DialogResponse.POSITIVE, DialogResponse_Negative = DialogResponse.NEGATIVE,
                DialogResponse_Cancel = DialogResponse.CANCEL;

        /** A new panel (AbsoluteLayout); eventName_click is raised on ba when it is tapped. */
        public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
            View v = new AbsoluteLayout(context(ba));
            setEvents(ba, v, eventName);
            return AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), v);
        }

        public static int Color_RGB(int r, int g, int b) {
            return 0xFF000000 | (r << 16) | (g << 8) | b;
        }

        public static B4XBitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
            CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
            b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
            return AbsObjectWrapper.ConvertToWrapper(new B4XBitmapWrapper(), b.getObjectOrNull());
        }

        /** Only desktop apps use the name; on Android the data folder is the app's internal folder. */
        public static void SetDataFolder(String appName) {
        }

        public static String getDefaultFolder() {
            return File.getDirInternal();
        }
    }
}
