// Stand-in for the B4A runtime's ListViewWrapper (a ListView of single-line items), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.WeakHashMap;

import anywheresoftware.b4a.BA;

/** The items' values are kept per ListView, so any wrapper over it sees them. */
public class ListViewWrapper extends ViewWrapper<ListView> {
    private static final WeakHashMap<ListView, ArrayList<Object>> allValues = new WeakHashMap<ListView, ArrayList<Object>>();

    @Override
    protected View createView(Context c) {
        return new ListView(c);
    }

    /** A tap raises eventName_itemclick(position, value). */
    @Override
    public void Initialize(final BA ba, final String eventName) {
        super.Initialize(ba, eventName);
        getObject().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ba.raiseEvent(getObject(), eventName + "_itemclick", position, values().get(position));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private ArrayAdapter<CharSequence> adapter() {
        if (getObject().getAdapter() == null)
            getObject().setAdapter(new ArrayAdapter<CharSequence>(getObject().getContext(), android.R.layout.simple_list_item_1));
        return (ArrayAdapter<CharSequence>) getObject().getAdapter();
    }

    private ArrayList<Object> values() {
        if (!allValues.containsKey(getObject())) allValues.put(getObject(), new ArrayList<Object>());
        return allValues.get(getObject());
    }

    public void Clear() {
        adapter().clear();
        values().clear();
    }

    public void AddSingleLine2(CharSequence text, Object returnValue) {
        values().add(returnValue);
        adapter().add(text);
    }
}
