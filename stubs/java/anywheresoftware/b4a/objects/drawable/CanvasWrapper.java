// Stand-in for the B4A runtime's CanvasWrapper and BitmapWrapper, written from how this app calls them.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private float density;

    /** Measures text at the view's font scale. */
    public void Initialize(View view) {
        // Only the font scale is read and the view is left as it was, unlike B4A, whose canvas
        // then draws on the view's background.
        density = view.getResources().getDisplayMetrics().scaledDensity;
    }

    /** The width in pixels of the text at that size (as a label's text size). */
    public float MeasureStringWidth(String text, Typeface typeface, float textSize) {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTypeface(typeface);
        p.setTextSize(textSize * density);
        return p.measureText(text);
    }

    /** A file that cannot be decoded leaves the bitmap uninitialized. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {

        private static InputStream open(String dir, String fileName) throws IOException {
            if (File.getDirAssets().equals(dir)) return BA.applicationContext.getAssets().open(fileName);
            return new FileInputStream(new java.io.File(dir, fileName));
        }

        private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
            InputStream in = open(dir, fileName);
            try {
                return BitmapFactory.decodeStream(in, null, o);
            } finally {
                in.close();
            }
        }

        public void Initialize(String dir, String fileName) throws IOException {
            setObject(decode(dir, fileName, null));
        }

        /** Scaled to width x height; keepAspectRatio fits it inside them. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            Bitmap b = decode(dir, fileName, null);
            if (b != null && keepAspectRatio) {
                double r = Math.min((double) width / b.getWidth(), (double) height / b.getHeight());
                width = (int) Math.max(1, Math.round(b.getWidth() * r));
                height = (int) Math.max(1, Math.round(b.getHeight() * r));
            }
            setObject(b == null ? null : Bitmap.createScaledBitmap(b, Math.max(1, width), Math.max(1, height), true));
        }

        /** Subsampled by powers of two while it stays at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            decode(dir, fileName, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            setObject(decode(dir, fileName, o));
        }

        /** Compresses the bitmap into the stream; the caller closes it. */
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
            getObject().compress(format, quality, out);
        }
    }
}
