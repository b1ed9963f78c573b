/*
 * Checks the click hook that MainActivity places on views. A click on the screen's done button is
 * held back until the pending interstitial step has run on the background pool and the main
 * looper. Clicks on other buttons reach their listeners at once. Each button's listener counts its
 * clicks in its own slot of an array, so the test can tell which click got through and when.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import app.ads.InterstitialAdManager;
import app.ui.dialog.ProgressDialogFragment;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ClickListenerHookTest extends AppTestBase {

    /**
     * Looks for a ProgressDialogFragment that is still added to the activity.
     */
    private static boolean progressShown(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ProgressDialogFragment && fragment.isAdded()) return true;
        }
        return false;
    }

    /** Counts the clicks of one button in clicks[index]. */
    private static View.OnClickListener counting(final int[] clicks, final int index) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[index]++;
            }
        };
    }

    @Test
    public void doneButtonClickWaitsForTheInterstitialOtherClicksPassThrough() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        int[] clicks = new int[3];
        LinearLayout screen = new LinearLayout(activity);
        Button done = new Button(activity);
        // The done and capture buttons take the ids that the hook recognises. The plain button has
        // no id.
        done.setId(org.lasque.tusdk.R.id.lsq_doneButton);
        Button capture = new Button(activity);
        capture.setId(org.lasque.tusdk.R.id.lsq_captureButton);
        Button plain = new Button(activity);
        done.setOnClickListener(counting(clicks, 0));
        capture.setOnClickListener(counting(clicks, 1));
        plain.setOnClickListener(counting(clicks, 2));
        // The done button is added hidden and made visible only after a settle, so the test covers
        // a button that appears after the screen is already showing.
        done.setVisibility(View.GONE);
        screen.addView(done);
        screen.addView(capture);
        screen.addView(plain);
        activity.addContentView(screen, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        settle();
        done.setVisibility(View.VISIBLE);
        settle();

        // Clicks on the capture button and the plain button run straight away and show no progress
        // dialog.
        capture.performClick();
        plain.performClick();
        assertEquals(1, clicks[1]);
        assertEquals(1, clicks[2]);
        assertFalse(progressShown(activity));

        // The done click does not run yet. It runs once after settle, which leaves no progress
        // dialog and no pending interstitial callback.
        done.performClick();
        assertEquals(0, clicks[0]);
        settle();
        assertEquals(1, clicks[0]);
        assertFalse(progressShown(activity));
        assertNull(InterstitialAdManager.getInstance().callback);
    }
}
