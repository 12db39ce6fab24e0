// Stand-in for the B4A runtime's ImageViewWrapper (an ImageView), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {

    @Override
    protected View createView(Context c) {
        return new ImageView(c);
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }
}
