// Stand-in for the B4A runtime's Map (insertion ordered), written from how this app calls it.
package anywheresoftware.b4a.objects.collections;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class Map extends AbsObjectWrapper<java.util.Map<Object, Object>> {
    public void Initialize() {
        setObject(new LinkedHashMap<Object, Object>());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public int getSize() {
        return getObject().size();
    }

    private java.util.Map.Entry<Object, Object> entryAt(int index) {
        Iterator<java.util.Map.Entry<Object, Object>> it = getObject().entrySet().iterator();
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }

    public Object GetKeyAt(int index) {
        return entryAt(index).getKey();
    }

    public Object GetValueAt(int index) {
        return entryAt(index).getValue();
    }

    public BA.IterableList Keys() {
        List l = new List();
        l.setObject(new ArrayList<Object>(getObject().keySet()));
        return l;
    }
}
