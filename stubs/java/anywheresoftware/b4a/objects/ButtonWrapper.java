// Stand-in for the B4A runtime's ButtonWrapper (a Button), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.Button;

public class ButtonWrapper extends LabelWrapper {

    @Override
    protected View createView(Context c) {
        return new Button(c);
    }
}
