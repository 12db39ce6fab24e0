// Stand-in for the B4A runtime's JavaObject (reflection and event proxies), written from how this app calls it.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Wraps an object, or after InitializeStatic a class, so that its methods run by name through
 * reflection. CreateEvent turns every call on an interface proxy into a B4A event, and Object's
 * own methods are answered locally.
 */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    /** Calls the public method with that name whose parameters take the arguments (static when the object is a class). */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        Object o = getObject();
        Class<?> cls = o instanceof Class ? (Class<?>) o : o.getClass();
        Method found = null;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) continue;
            if (found == null) found = m;
            if (fits(m.getParameterTypes(), args)) {
                found = m;
                break;
            }
        }
        if (found == null) throw new NoSuchMethodException(cls.getName() + "." + name);
        found.setAccessible(true);
        return BA.invoke(found, java.lang.reflect.Modifier.isStatic(found.getModifiers()) ? null : o, args);
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++) {
            if (args[i] == null) {
                if (types[i].isPrimitive()) return false;
            } else if (types[i].isPrimitive() ? !(args[i] instanceof Number || args[i] instanceof Boolean || args[i] instanceof Character)
                    : !types[i].isInstance(args[i])) return false;
        }
        return true;
    }

    /** A proxy of the interface whose calls raise prefix_event(methodName, args) on ba; a null answer gives defaultValue. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventPrefix, final Object defaultValue) throws ClassNotFoundException {
        final String event = eventPrefix.toLowerCase() + "_event";
        Class<?> itf = Class.forName(interfaceName);
        return Proxy.newProxyInstance(itf.getClassLoader(), new Class[]{itf}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                if (method.getDeclaringClass() == Object.class) {
                    if (method.getName().equals("equals")) return proxy == args[0];
                    if (method.getName().equals("hashCode")) return System.identityHashCode(proxy);
                    return "JavaObject event proxy " + event;
                }
                Object r = ba.raiseEvent(proxy, event, method.getName(), args == null ? new Object[0] : args);
                return r == null ? defaultValue : r;
            }
        });
    }
}
