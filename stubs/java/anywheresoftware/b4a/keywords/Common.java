// Stand-in for the B4A runtime's Common keywords, written from how this app calls them.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density stays 1 here until DipToCurrent, PerXToCurrent or PerYToCurrent reads the display
     * metrics, whereas B4A's Density keyword gives the device scale from the start.
     */
    public static float Density = 1;
    public static final File File = new File();
    public static final Colors Colors = new Colors();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final B4AApplication Application = new B4AApplication();
    public static final DateTime DateTime = new DateTime();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    private static final Random random = new Random();
    private static ProgressDialog progressDialog;

    static Context context() {
        return BA.currentActivity != null ? BA.currentActivity : BA.applicationContext;
    }

    private static DisplayMetrics metrics() {
        DisplayMetrics dm = context().getResources().getDisplayMetrics();
        Density = dm.density;
        return dm;
    }

    public static int DipToCurrent(int length) {
        return (int) (metrics().density * length);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        // This stub takes the percentage of the display's width and height in pixels, while B4A's
        // %x and %y take it of the activity's own width and height, which can be smaller than the
        // display.
        return (int) (metrics().widthPixels * percentage / 100);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (metrics().heightPixels * percentage / 100);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static double Min(double a, double b) {
        return Math.min(a, b);
    }

    public static void LogImpl(String id, String msg, int color) {
        android.util.Log.i("B4A", msg);
    }

    public static String SmartStringFormatter(String format, Object value) {
        // This stub formats only the time case and turns every other format into plain text, while
        // B4X smart strings also format dates, date-times, XML escaping and number patterns.
        if (format.equalsIgnoreCase("time")) return anywheresoftware.b4a.keywords.DateTime.Time((long) BA.ObjectToNumber(value));
        return BA.ObjectToString(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        // The items are copied into a growable ArrayList here, so Add and Remove work and changes
        // never reach the array; in B4A the list wraps the array itself and has a fixed size.
        l.setObject(new ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < keysAndValues.length; i += 2) m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        e.setObject(ba.getLastException());
        return e;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(context(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogHide();
        progressDialog = ProgressDialog.show(context(), "", text, true, false);
    }

    public static void ProgressDialogHide() {
        if (progressDialog != null) progressDialog.dismiss();
        progressDialog = null;
    }

    public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel, String negative,
                                      CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
        final int[] answer = {DialogResponse.CANCEL};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                answer[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(context()).setMessage(message).setTitle(title).setCancelable(cancelable);
        if (positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon != null && icon.getObjectOrNull() != null)
            b.setIcon(new BitmapDrawable(context().getResources(), (Bitmap) icon.getObjectOrNull()));
        final AlertDialog dialog = b.create();
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface d) {
                ba.raiseEvent(dialog, "msgbox_result", answer[0]);
            }
        });
        dialog.show();
        return dialog;
    }

    public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
        return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
    }

    public static void StartActivity(BA ba, Object activity) {
        Context c = context();
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(c, (Class<?>) activity);
        if (!(c instanceof Activity)) in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(in);
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.post(new Runnable() {
            public void run() {
                resume(rs, ba, null);
            }
        }, milliseconds);
    }

    static void resume(BA.ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.post(new Runnable() {
            public void run() {
                if (rs.waitForBA != null) rs.waitForBA.raiseEvent(rs, "complete", value);
            }
        }, 0);
    }

    public static Object CallSubNew(BA ba, Object target, String sub) throws Exception {
        return callSub(ba, target, sub);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) throws Exception {
        return callSub(ba, target, sub, arg1, arg2);
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        callSubDelayed(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        callSubDelayed(ba, target, sub, arg);
    }

    private static void callSubDelayed(final BA ba, final Object target, final String sub, final Object... args) {
        // The sub runs on the next main-loop pass without starting anything here, whereas B4A's
        // CallSubDelayed first starts a paused activity or a stopped service that is the target.
        BA.post(new Runnable() {
            public void run() {
                try {
                    callSub(ba, target, sub, args);
                } catch (RuntimeException e) {
                    throw e;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }, 0);
    }

    /** A Class target (module, service, activity) gets its static _sub called; an instance goes through its BA. */
    static Object callSub(BA ba, Object target, String sub, Object... args) throws Exception {
        if (target instanceof Class) {
            for (Method m : ((Class<?>) target).getDeclaredMethods()) {
                if (m.getName().equalsIgnoreCase("_" + sub) && Modifier.isStatic(m.getModifiers())) {
                    m.setAccessible(true);
                    Class<?>[] types = m.getParameterTypes();
                    Object[] p = args;
                    if (types.length > 0 && types[0] == BA.class) {
                        p = new Object[args.length + 1];
                        p[0] = ba;
                        System.arraycopy(args, 0, p, 1, args.length);
                    }
                    return BA.invoke(m, null, p);
                }
            }
            return null;
        }
        return ((B4AClass) target).getBA().callSub(sub, null, args);
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }
}
