// Stand-in for the B4A runtime's Accessibility helper, written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.view.View;

public class Accessibility {
    public static void SetContentDescription(Object view, CharSequence description) {
        ((View) view).setContentDescription(description);
    }
}
