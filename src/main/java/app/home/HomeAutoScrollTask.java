/*
 * Advances the home ViewPager by one page and re-posts itself on the adapter's handler every 3
 * seconds until the adapter is paused.
 */
package app.home;

public class HomeAutoScrollTask implements Runnable {
  public final HomePagerAdapter adapter;
  
  public HomeAutoScrollTask(HomePagerAdapter adapter) {
    this.adapter = adapter;
  }
  
  @Override public void run() {
    if (this.adapter.paused) {
      return;
    }
    
    int currentItem = this.adapter.viewPager.getCurrentItem();
    currentItem++;
    // With getCount() of 100, moving past index 99 wraps back to page 0.
    if (currentItem > this.adapter.getCount() - 1) {
      // 如果滑动到了最后一个
      currentItem = 0;
    }
    this.adapter.viewPager.setCurrentItem(currentItem, true);
    
    this.adapter.handler.postDelayed(this, 3000);
  }
}
