/*
 * Checks RedeemDialog: its counter, which goes up on a three-second timer while the dialog is
 * open, its report to the VIP check's callback, and its redeem button, which runs the purchase
 * flow. redeemFromVipCheck opens the dialog the way an unpaid paywall check does, so that closing
 * it reports to reports.
 */
package app.dialog;

import static com.camera.cameraeveryday.PayTestSupport.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.billing.AdIdHolder;

import com.camera.cameraeveryday.AppTestBase;
import com.camera.cameraeveryday.PayTestSupport;
import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.activity.CameraPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.List;

public class RedeemDialogTest extends AppTestBase {

    /**
     * Records what the VIP check's callback is told, in the order it is told.
     */
    final PayTestSupport.Reports reports = new PayTestSupport.Reports();

    /**
     * Reads the counter as an int from the dialog's textView27. The text must therefore always be
     * a plain integer.
     */
    static int counter(RedeemDialog redeem) {
        return Integer.parseInt(((TextView) redeem.getView().findViewById(R.id.textView27)).getText().toString());
    }

    /** The unpaid VIP check that leaves the outcome to the redeem dialog. */
    RedeemDialog redeemFromVipCheck(FragmentActivity host) {
        // An unpaid check with true and false hands the outcome over to a RedeemDialog instead of
        // reporting it.
        CameraPayActivity.queryPurchase(true, false, reports);
        settle();
        return dialog(host, RedeemDialog.class);
    }

    @Test
    public void counterRisesEveryThreeSecondsUntilTheDialogCloses() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedeemDialog redeem = new RedeemDialog();
        redeem.showInActivity(host);
        settle();
        int first = counter(redeem);
        // The first reading may be either of two adjacent values.
        assertTrue(first == 367198 || first == 367199);

        // Moves the main looper's clock on by one three-second interval. A rise of 1 or 2 allows
        // for where the first tick falls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        int rise = counter(redeem) - first;
        assertTrue(rise == 1 || rise == 2);

        // Closes the dialog with its back_close view.
        redeem.getView().findViewById(R.id.back_close).performClick();
        settle();
        String closed = redeem.counterView.getText().toString();
        // Three more intervals pass after the close without changing the counter, so the timer
        // stops when the dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertEquals(closed, redeem.counterView.getText().toString());
    }

    @Test
    public void dismissedTwiceReportsOnce() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedeemDialog redeem = redeemFromVipCheck(host);
        redeem.getView().findViewById(R.id.back_close).performClick();
        settle();
        // The first close reports nothing. The report comes only after the dialog is shown again
        // and closed a second time.
        assertTrue(reports.isEmpty());

        redeem.showInActivity(host);
        settle();
        redeem.getView().findViewById(R.id.back_close).performClick();
        settle();
        assertEquals(List.of("error -1"), reports);
    }

    @Test
    public void redeemButtonRunsThePurchaseFlowWhoseRefusalClosesTheDialogUnpaid() throws Exception {
        PayTestSupport.inCatalogue("$1");
        // The product is in the catalogue and the flow will return a forged purchase, so the flow
        // runs but is refused.
        b.a.a.a.c.flowPurchases.add(PayTestSupport.forged("t1"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RedeemDialog redeem = redeemFromVipCheck(host);
        // camera_back_button is the redeem button. It uses up the queued flow purchase.
        redeem.getView().findViewById(R.id.camera_back_button).performClick();
        settle();

        // After the refusal the dialog is no longer added and loaded is false. Nothing has been
        // reported yet, and the user has not become VIP.
        assertTrue(b.a.a.a.c.flowPurchases.isEmpty());
        assertFalse(redeem.loaded);
        assertFalse(redeem.isAdded());
        assertTrue(reports.isEmpty());
        assertFalse(AdIdHolder.getInstance().isVip());
    }
}
