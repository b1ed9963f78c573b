/*
 * Shows a list of MarqueeItem entries one at a time as a ViewFlipper, each entry a row with a text
 * and an optional image loaded with Glide. Construction from XML reads the flip interval,
 * animation duration and text size in init. The caller then hands over a list with setMarquees and
 * calls refreshMarquees, or does both through updateMarquees. refreshMarquees rebuilds every child
 * from the list, tags each child with its list index, and starts flipping only when there is more
 * than one entry. Taps on a child are passed to the OnItemClickListener with that index.
 */
package com.camera.cameraeveryday.marquee;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import app.marquee.MarqueeItem;

import com.bumptech.glide.Glide;
import com.camera.cameraeveryday.R;

import java.util.ArrayList;
import java.util.List;

public class MarqueeView extends ViewFlipper {

    public OnItemClickListener itemClickListener;
    public List<MarqueeItem> marquees;
    public boolean durationEnabled = false;//用户是否有自己设置动画持续时间
    public int flipInterval = 2000;//轮播时间间隔（毫秒）
    public int animDuration = 500;//动画持续时间(毫秒)
    public int textSize = 14;//公告文本字体大小(默认14sp)
    public Context context;
    /**
     * When false, createMarqueeView loads no image and leaves the image view's visibility as the
     * layout sets it.
     */
    public boolean showImage = true;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    /**
     * 刷新轮播云册
     */
    public boolean refreshMarquees() {
        boolean canFlip = true;
        // A null or empty list returns false and leaves the children and flipping state from any
        // earlier refresh as they are.
        if (marquees == null || marquees.size() == 0) {
            canFlip = false;
        } else {
            // Old children are removed first so repeated refreshes do not stack views, and the in
            // and out animations are reloaded on every refresh.
            removeAllViews();
            applyAnimations();
            for (int i = 0; i < marquees.size(); i++) {
                // The index is copied into a final local so each click listener reports its own
                // entry; for example, the third child reports 2.
                final int position = i;
                final View view = createMarqueeView(i);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null)
                            itemClickListener.onItemClick(position, view);
                    }
                });
                addView(view);
            }
            // With a single entry, flipping is stopped so the lone view stays shown without
            // animating.
            if (marquees.size() > 1) {
                startFlipping();
            } else {
                stopFlipping();
            }
        }
        return canFlip;
    }

    /**
     * 查阅公告
     */
    public List<MarqueeItem> getMarquees() {
        return marquees;
    }

    /**
     * 获取当前显示公告在公告集合的位置索引
     */
    public int getPosition() {
        // Reads the Integer tag set in createMarqueeView, so it needs refreshMarquees to have
        // added at least one child.
        return (int) getCurrentView().getTag();
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }

    public void setMarquees(List<MarqueeItem> marquees) {
        this.marquees = marquees;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public final void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        // Load attributes
        if (marquees == null) {
            marquees = new ArrayList<>();
        }
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.MarqueeViewStyle, defStyle, 0);

        // 轮播时间间隔, 动画持续时间, 文本字体大小
        flipInterval = a.getInteger(R.styleable.MarqueeViewStyle_mvInterval, flipInterval);
        // durationEnabled records whether the XML set mvAnimDuration at all, and applyAnimations
        // overrides the animation resources' own durations only in that case.
        durationEnabled = a.hasValue(R.styleable.MarqueeViewStyle_mvAnimDuration);
        animDuration = a.getInteger(R.styleable.MarqueeViewStyle_mvAnimDuration, animDuration);
        if (a.hasValue(R.styleable.MarqueeViewStyle_mvTextSize)) {
            // getDimension returns pixels, and pxToSp turns them back into sp because
            // TextView.setTextSize(float) takes sp; for example, 42 px at scaledDensity 3 gives
            // 14.
            textSize = (int) a.getDimension(R.styleable.MarqueeViewStyle_mvTextSize, textSize);
            textSize = pxToSp(this.context, textSize);
        }
        a.recycle();
        // Only the interval is applied here; the animations are set later, in refreshMarquees.
        setFlipInterval(flipInterval);
    }

    /**
     * 更新公告，马上生效
     *
     * @param newMarquees 新公告集合
     */
    public void updateMarquees(List<MarqueeItem> newMarquees) {
        setMarquees(newMarquees);
        refreshMarquees();
    }

    public final void applyAnimations() {
        clearAnimation();
        // 进入的动画
        Animation animFlipIn = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_in);
        if (true == durationEnabled) {
            animFlipIn.setDuration(animDuration);
        }

        setInAnimation(animFlipIn);
        // 出去的动画
        Animation animFlipOut = AnimationUtils.loadAnimation(context, R.anim.anim_marquee_out);
        if (true == durationEnabled) {
            animFlipOut.setDuration(animDuration);
        }

        setOutAnimation(animFlipOut);
    }

    /**
     * 创建轮播云册视图
     *
     * @param position 轮播云册位置
     */
    public final View createMarqueeView(int position) {
        MarqueeItem marquee = marquees.get(position);

        // The view is inflated without a parent, so the layout root's layout params are dropped;
        // addView in refreshMarquees attaches it.
        View view = LayoutInflater.from(context).inflate(R.layout.view_marquee, null);
        ImageView ivMarquee = view.findViewById(R.id.ivMarquee);
        TextView tvMarquee = view.findViewById(R.id.tvMarquee);
        tvMarquee.setText(marquee.getText());
        if (showImage) {
            ivMarquee.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(marquee.getImageResId())
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into(ivMarquee);
        }

        tvMarquee.setTextSize(textSize);
        view.setTag(position);
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View textView);
    }

    public int pxToSp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest value: 43 px / 3 = 14.33, plus 0.5
        // gives 14.83, which becomes 14, while 44 px gives 15.17, which becomes 15.
        return (int) (pxValue / fontScale + 0.5f);
    }
}
