/*
 * Drives the payment screen's ViewPager as a looping banner carousel with the same 100-page modulo
 * scheme, view recycling and pause-aware auto-scroll as HomePagerAdapter, here stepping every 5
 * seconds through PayAutoScrollTask. Each page also holds a MarqueeView filled with items built
 * from two parallel arrays. Unlike the home pager it attaches no click handlers and loads no ads;
 * showAds only chooses between one and three banners.
 */
package app.home;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.camera.cameraeveryday.R;
import com.camera.cameraeveryday.marquee.MarqueeView;

import app.marquee.MarqueeItem;
import app.ui.util.LocaleUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PayPagerAdapter extends PagerAdapter {
    public ViewPager viewPager;
    public LinkedList<ViewGroup> recycledViews = new LinkedList<>();
    /**
     * Starts true so the first resumeAutoScroll call schedules the task.
     */
    public boolean paused = true;
    public Handler handler = new Handler();
    public List<Integer> imageResIds = new ArrayList<>();
    public List<MarqueeItem> marqueeItems = new ArrayList<>();
    public Runnable autoScrollTask;
    public boolean showAds;
    /**
     * Paired by index with bannerTitles; the constructor reads only as many entries as there are
     * titles, 14 of these 17.
     */
    public int[] bannerResIds = {R.mipmap.p1, R.mipmap.p2, R.mipmap.p3, R.mipmap.p4, R.mipmap.p5, R.mipmap.p6,
            R.mipmap.p7, R.mipmap.p8,  R.mipmap.p9, R.mipmap.p10, R.mipmap.p11, R.mipmap.p12, R.mipmap.p13,
            R.mipmap.p14, R.mipmap.p15, R.mipmap.p16, R.mipmap.p17};
    /**
     * Its length drives the marquee loop, so it must not be longer than bannerResIds.
     */
    public String[]  bannerTitles ={"received gifts 5 mins ago","received gifts 8 mins ago",
            "received gifts 10 mins ago","received gifts 10 mins ago","received gifts 8 mins ago",
            "received gifts 5 mins ago","received gifts 10 mins ago","received gifts 5 mins ago",
            "received gifts 8 mins ago","received gifts 5 mins ago","received gifts 8 mins ago",
            "received gifts 8 mins ago","received gifts 5 mins ago","received gifts 10 mins ago",};

    public PayPagerAdapter(ViewPager vp, boolean showAds, Context context) {
        this.viewPager = vp;
        this.viewPager.setAdapter(this);
        this.showAds = showAds;
        // The Japanese locale uses its own banner set; in both locales showAds true leaves a
        // single banner, so every page shows it.
        if (LocaleUtil.isJapanese(context)) {
            if (this.showAds) {
                this.imageResIds.add(R.mipmap.camera_main_ja_banner);
            } else {
                this.imageResIds.add(R.mipmap.camera_main_ja_banner);
                this.imageResIds.add(R.mipmap.camera_main_ja_banner3);
                this.imageResIds.add(R.mipmap.camera_pay_banner);
            }
        } else {
            if (this.showAds) {
                this.imageResIds.add(R.mipmap.pay_banner1);
            } else {
                this.imageResIds.add(R.mipmap.pay_banner1);
                this.imageResIds.add(R.mipmap.pay_banner2);
                this.imageResIds.add(R.mipmap.pay_banner);
            }
        }
        // Builds one MarqueeItem per title; for example, i = 0 pairs p1 with the first title.
        for (int i = 0; i < bannerTitles.length; i++) {
            MarqueeItem marqueeItem = new MarqueeItem();
            marqueeItem.setImageResId(bannerResIds[i]);
            marqueeItem.setText(bannerTitles[i]);
            marqueeItems.add(marqueeItem);
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 100;
    }


    public void resumeAutoScroll() {
        if (this.paused) {
            this.paused = false;
            this.scheduleAutoScroll();
        }
    }

    public void stopAutoScroll() {
        this.paused = true;
        this.handler.removeCallbacks(this.autoScrollTask);
        this.autoScrollTask = null;
    }

    public final void scheduleAutoScroll() {
        if (this.autoScrollTask == null) {
            this.autoScrollTask = new PayAutoScrollTask(this);
        }
        // The first step comes 5 seconds after scheduling; the task then re-posts itself.
        handler.postDelayed(this.autoScrollTask, 5000);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        recycledViews.add((ViewGroup) object);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup view;
        view = recycledViews.poll();
        // Example: with three banners, page 10 shows 10 % 3 = 1, the second banner.
        position %= imageResIds.size();
        if (view == null) {
            view = (ViewGroup) View.inflate(container.getContext(), R.layout.item_camera_pay_view_pager, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ImageView imageView2 = view.findViewById(R.id.imageView2);
        imageView2.setImageResource(imageResIds.get(position));
        MarqueeView marqueeView = view.findViewById(R.id.marqueeView);
        if (LocaleUtil.isJapanese(container.getContext())) {
            // The marquee is hidden in the Japanese locale but is still filled below.
            marqueeView.setVisibility(View.GONE);
        }
        marqueeView.setShowImage(true);
        // Marquee items are rebound on every call, recycled views included.
        marqueeView.updateMarquees(marqueeItems);
        container.addView(view);
        return view;
    }

}
