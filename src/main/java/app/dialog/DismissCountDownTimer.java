/*
 * A count-down timer that ignores its ticks and dismisses its FeatDialog through scheduleDismiss
 * when the count ends; FeatDialog starts it with 2000 ms total and a 1000 ms interval.
 */
package app.dialog;

import android.os.CountDownTimer;

public class DismissCountDownTimer extends CountDownTimer {
    public final FeatDialog owner;

    public DismissCountDownTimer(FeatDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        owner.scheduleDismiss();
    }
}
