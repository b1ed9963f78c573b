// Stands in for TuSDK's screen fragment: a plain full-size view laid over an activity's content.
package org.lasque.tusdk.impl.activity;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class TuFragment {
    private Activity activity;
    private View view;

    protected abstract View createView(Context context);

    /** Lays the screen over the activity's content; the back key takes it away again. */
    public void show(Activity activity) {
        this.activity = activity;
        view = createView(activity);
        // Keeps touches from reaching the screen below.
        view.setClickable(true);
        view.setFocusableInTouchMode(true);
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode != KeyEvent.KEYCODE_BACK) return false;
                if (event.getAction() == KeyEvent.ACTION_UP) dismiss();
                return true;
            }
        });
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestFocus();
    }

    public void dismiss() {
        ((ViewGroup) view.getParent()).removeView(view);
    }

    public Activity getActivity() {
        return activity;
    }
}
