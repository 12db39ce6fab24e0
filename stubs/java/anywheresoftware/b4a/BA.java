// Stand-in for the B4A runtime's BA (subs, events, resumable subs, conversions), written from how this app calls it.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.objects.B4AException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    public static Activity currentActivity;
    static BA errorBA;
    private static final HashMap<Integer, IOnActivityResult> resultListeners = new HashMap<Integer, IOnActivityResult>();
    private static int nextRequestCode = 1;

    public BA processBA;
    public HashMap<String, Method> htSubs;
    public Service service;
    public Context context;
    public Activity activity;
    public String className;
    private Object target;
    private Exception lastException;
    private final HashMap<String, ArrayList<Object[]>> waiting = new HashMap<String, ArrayList<Object[]>>();

    public BA(Context context, Object layout, BA processBA, String packageName, String className) {
        this.context = context;
        this.processBA = processBA;
        this.className = className;
        if (processBA != null) htSubs = processBA.htSubs;
        if (context instanceof Activity) activity = (Activity) context;
        if (context != null) applicationContext = context.getApplicationContext();
        if (context instanceof Service || context instanceof Activity) installErrorHandler(this);
    }

    public BA(BA parent, Object target, HashMap<String, Method> htSubs, String className) {
        this.target = target;
        this.htSubs = htSubs;
        this.className = className;
        this.processBA = parent == null ? null : parent.processBA == null ? parent : parent.processBA;
        this.context = parent != null && parent.context != null ? parent.context : applicationContext;
        this.activity = parent != null && parent.activity != null ? parent.activity : currentActivity;
    }

    private static void installErrorHandler(BA ba) {
        if (ba.context instanceof Service || errorBA == null) errorBA = ba;
        else return;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous != null && previous.getClass().getName().startsWith(BA.class.getName())) return;
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                Object handled = null;
                try {
                    if (errorBA != null && errorBA.subExists("application_error")) {
                        B4AException ex = new B4AException();
                        ex.setObject(e instanceof Exception ? (Exception) e : new Exception(e));
                        handled = errorBA.raiseEvent(null, "application_error", ex, android.util.Log.getStackTraceString(e));
                    }
                } catch (Throwable ignored) {
                }
                if (!Boolean.FALSE.equals(handled) && previous != null) previous.uncaughtException(t, e);
            }
        });
    }

    public Object getTarget() {
        if (target == null && className != null) {
            try {
                target = Class.forName(className);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return target;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        // The allowDuringPause and throwErrorIfMissingSub arguments are ignored here, so a missing
        // sub quietly gives null; B4A's raiseEvent2 throws for a missing sub when
        // throwErrorIfMissingSub is true.
        event = event.toLowerCase(Locale.ROOT);
        if (params == null) params = new Object[0];
        try {
            ArrayList<Object[]> ws = waiting.get(event);
            if (ws != null) {
                for (Object[] w : ws) {
                    if (w[1] == null || unwrap(w[1]) == unwrap(sender)) {
                        ws.remove(w);
                        ((ResumableSub) w[0]).resume(this, params);
                        return null;
                    }
                }
            }
            return callSub(event, sender, params);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Calls the sub itself (SubDelegator first, then htSubs), without looking at waiting resumable subs. */
    public Object callSub(String sub, Object sender, Object[] params) throws Exception {
        sub = sub.toLowerCase(Locale.ROOT);
        Object t = getTarget();
        senderHolder.set(sender);
        if (t instanceof SubDelegator) {
            Object r = ((SubDelegator) t).callSub(sub, sender, params);
            if (r != SubDelegator.SubNotFound) return r;
        }
        Method m = htSubs == null ? null : htSubs.get(sub);
        if (m == null) return null;
        return invoke(m, t instanceof Class ? null : t, params == null ? new Object[0] : params);
    }

    public static Object invoke(Method m, Object instance, Object[] params) throws Exception {
        int n = m.getParameterTypes().length;
        if (params.length != n) {
            Object[] p = new Object[n];
            System.arraycopy(params, 0, p, 0, Math.min(n, params.length));
            params = p;
        }
        try {
            return m.invoke(instance, params);
        } catch (InvocationTargetException e) {
            Throwable c = e.getCause();
            if (c instanceof Exception) throw (Exception) c;
            throw (Error) c;
        }
    }

    static Object unwrap(Object o) {
        return o instanceof AbsObjectWrapper ? ((AbsObjectWrapper<?>) o).getObjectOrNull() : o;
    }

    /** Registers rs to be resumed by the next matching event (used by Common.WaitFor). */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        event = event.toLowerCase(Locale.ROOT);
        ArrayList<Object[]> ws = waiting.get(event);
        if (ws == null) waiting.put(event, ws = new ArrayList<Object[]>());
        for (Object[] w : ws) if (w[0] == rs) { ws.remove(w); break; }
        ws.add(new Object[]{rs, senderFilter});
        Object f = unwrap(senderFilter);
        if (f instanceof ResumableSub) ((ResumableSub) f).waitForBA = this;
    }

    public static void post(Runnable r, long delayMs) {
        new Handler(Looper.getMainLooper()).postDelayed(r, delayMs);
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event,
                                              final boolean throwErrorIfMissingSub, final Object[] params) {
        post(new Runnable() {
            public void run() {
                raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
            }
        }, 0);
    }

    public void startActivityForResult(IOnActivityResult listener, Intent intent) {
        int code = nextRequestCode++;
        resultListeners.put(code, listener);
        (currentActivity != null ? currentActivity : activity).startActivityForResult(intent, code);
    }

    /** The activity passes its onActivityResult here; the listener of that request gets the result. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IOnActivityResult l = resultListeners.remove(requestCode);
        if (l != null) l.ResultArrived(resultCode, data);
    }

    public void setLastException(Exception e) {
        (processBA == null ? this : processBA).lastException = e;
    }

    public Exception getLastException() {
        return (processBA == null ? this : processBA).lastException;
    }

    /** The starter service calls this; the stand-in raises events whether or not the activity is paused. */
    public void setActivityPaused(boolean paused) {
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        android.util.Log.i("B4A", msg);
    }

    public static String NumberToString(double d) {
        if (d == Math.rint(d) && !Double.isInfinite(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        if (Double.isNaN(d) || Double.isInfinite(d)) return Double.toString(d);
        return new BigDecimal(d).round(new java.math.MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String ObjectToString(Object o) {
        if (o instanceof Double || o instanceof Float) return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o));
    }

    public static int switchObjectToInt(Object test, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (test instanceof Number && values[i] instanceof Number) {
                if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue()) return i;
            } else if (test == null ? values[i] == null : test.equals(values[i])) return i;
        }
        return -1;
    }

    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
        return Enum.valueOf(cls, name);
    }

    public static String TypeToString(Object o, boolean clazz) {
        return "[" + (clazz ? "class " : "") + o.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(o)) + "]";
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1 == s2 || s1.equalsIgnoreCase(s2);
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    public interface IterableList {
        int getSize();

        Object Get(int index);
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public BA waitForBA;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
