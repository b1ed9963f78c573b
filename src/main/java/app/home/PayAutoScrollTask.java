/*
 * Same stepping logic as HomeAutoScrollTask, but for PayPagerAdapter and on a 5-second interval:
 * moves one page, wraps from 99 to 0 and re-posts itself unless the pager is paused.
 */
package app.home;

public class PayAutoScrollTask implements Runnable {
    public final PayPagerAdapter pager;

    public PayAutoScrollTask(PayPagerAdapter pager) {
        this.pager = pager;
    }
    @Override public void run() {
        if (this.pager.paused) {
            return;
        }

        int currentItem = this.pager.viewPager.getCurrentItem();
        currentItem++;
        if (currentItem > this.pager.getCount() - 1) {
            // 如果滑动到了最后一个
            currentItem = 0;
        }
        this.pager.viewPager.setCurrentItem(currentItem, true);

        this.pager.handler.postDelayed(this, 5000);
    }
}
