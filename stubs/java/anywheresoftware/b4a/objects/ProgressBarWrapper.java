// Stand-in for the B4A runtime's ProgressBarWrapper (a horizontal ProgressBar), written from how this app calls it.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

public class ProgressBarWrapper extends ViewWrapper<ProgressBar> {

    @Override
    protected View createView(Context c) {
        return new ProgressBar(c, null, android.R.attr.progressBarStyleHorizontal);
    }

    public void setProgress(int progress) {
        getObject().setProgress(progress);
    }
}
