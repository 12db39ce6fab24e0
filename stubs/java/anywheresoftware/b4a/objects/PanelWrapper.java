// Stand-in for the B4A runtime's PanelWrapper (an AbsoluteLayout panel) and its LoadLayout, written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;
import anywheresoftware.b4a.objects.collections.Map;

public class PanelWrapper extends ViewWrapper<ViewGroup> {

    @Override
    protected View createView(Context c) {
        return new AbsoluteLayout(c);
    }

    public void AddView(View view, int left, int top, int width, int height) {
        getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
    }

    public ConcreteViewWrapper GetView(int index) {
        return AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject().getChildAt(index));
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void LoadLayout(String name, BA ba) throws Exception {
        loadLayout(getObject(), name, ba);
    }

    /**
     * Inflates res/layout/(name in lower case).xml and moves its root's children into the panel, in order.
     * Each view with android:tag="x" sets the field _x of ba's target to a wrapper of the field's type (or,
     * for a custom view class, to a new instance built on that view) and raises x_click / x_longclick on ba.
     * Then designerscripts.LS_(name).LS_general runs with the tagged views, and the custom views get their
     * _designercreateview (base, label, props) with their final size.
     */
    public static void loadLayout(ViewGroup panel, String name, BA ba) throws Exception {
        name = name.toLowerCase(Locale.ROOT);
        Context ctx = context(ba);
        // B4A loads a layout from a .bal file that the designer writes into the assets; this stub
        // looks for an Android layout resource of that name instead.
        int id = ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName());
        if (id == 0) throw new RuntimeException("Layout not found: " + name);
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(id, null);
        ArrayList<View> all = new ArrayList<View>();
        while (root.getChildCount() > 0) {
            View c = root.getChildAt(0);
            root.removeViewAt(0);
            panel.addView(c);
            collect(c, all);
        }
        Object target = ba.getTarget();
        HashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views = new HashMap<String, LayoutBuilder.ViewWrapperAndAnchor>();
        HashMap<String, Object> byName = new HashMap<String, Object>();
        ArrayList<Object[]> customViews = new ArrayList<Object[]>();
        for (View v : all) {
            if (!(v.getTag() instanceof String) || ((String) v.getTag()).length() == 0) continue;
            String tag = ((String) v.getTag()).toLowerCase(Locale.ROOT);
            Field f = field(target, "_" + tag);
            Object instance = target instanceof Class ? null : target;
            if (f != null && !AbsObjectWrapper.class.isAssignableFrom(f.getType()) && method(f.getType(), "_designercreateview") != null) {
                if (!(v instanceof ViewGroup)) v = replaceWithPanel(v);
                Object cv = f.getType().newInstance();
                call(cv, "_initialize", ba, target, tag);
                f.set(instance, cv);
                customViews.add(new Object[]{cv, v});
            } else {
                if (f != null && AbsObjectWrapper.class.isAssignableFrom(f.getType())) {
                    @SuppressWarnings("unchecked") AbsObjectWrapper<Object> w = (AbsObjectWrapper<Object>) f.getType().newInstance();
                    w.setObject(v);
                    f.set(instance, w);
                }
                setEvents(ba, v, tag);
            }
            views.put(tag, new LayoutBuilder.ViewWrapperAndAnchor(AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), v)));
            byName.put(tag, v);
        }
        Class<?> script = null;
        try {
            script = Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name);
        } catch (ClassNotFoundException e) {
        }
        if (script != null) {
            LayoutValues lv = new LayoutValues();
            lv.Width = get(panel, 2);
            lv.Height = get(panel, 3);
            lv.Scale = ctx.getResources().getDisplayMetrics().density;
            call(script, "LS_general", ba, panel, lv, byName, views, lv.Width, lv.Height, lv.Scale);
        }
        for (Object[] c : customViews) {
            // In B4A, Props holds the custom properties set in the designer and the label carries
            // the designer's text settings; here both are always fresh and empty.
            Map props = new Map();
            props.Initialize();
            LabelWrapper label = new LabelWrapper();
            label.setObject(new TextView(ctx));
            call(c[0], "_designercreateview", AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), c[1]), label, props);
        }
    }

    private static void collect(View v, ArrayList<View> all) {
        all.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
    }

    /** A custom view's base must be a panel: a new one takes the placeholder's place, size and tag. */
    private static View replaceWithPanel(View v) {
        ViewGroup parent = (ViewGroup) v.getParent();
        int index = parent.indexOfChild(v);
        AbsoluteLayout p = new AbsoluteLayout(v.getContext());
        p.setTag(v.getTag());
        p.setVisibility(v.getVisibility());
        parent.removeViewAt(index);
        parent.addView(p, index, v.getLayoutParams());
        return p;
    }

    private static Field field(Object target, String name) {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (; cls != null; cls = cls.getSuperclass()) {
            try {
                Field f = cls.getDeclaredField(name);
                if (Modifier.isStatic(f.getModifiers()) != (target instanceof Class)) return null;
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
            }
        }
        return null;
    }

    private static Method method(Class<?> cls, String name) {
        for (Method m : cls.getMethods()) if (m.getName().equals(name)) return m;
        return null;
    }

    /** Calls the public method of that name (static when on is a Class). */
    private static Object call(Object on, String name, Object... args) throws Exception {
        Method m = method(on instanceof Class ? (Class<?>) on : on.getClass(), name);
        try {
            return m.invoke(on instanceof Class ? null : on, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception ? (Exception) e.getCause() : new RuntimeException(e.getCause());
        }
    }
}
