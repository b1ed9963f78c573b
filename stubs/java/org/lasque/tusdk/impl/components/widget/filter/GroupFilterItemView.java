// Stands in for TuSDK's filter list item view: a plain RelativeLayout holding the ad badge.
package org.lasque.tusdk.impl.components.widget.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import org.lasque.tusdk.R;
import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class GroupFilterItemView extends RelativeLayout {
    private GroupFilterItem model;

    public GroupFilterItemView(Context context) {
        this(context, null);
    }

    public GroupFilterItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GroupFilterItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        ImageView adBadge = new ImageView(context);
        adBadge.setId(R.id.lsq_item_ad);
        adBadge.setImageResource(R.drawable.icon_ad);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(adBadge, params);
    }

    /** The item is its own wrap. */
    public RelativeLayout getWrapView() {
        return this;
    }

    public void setModel(GroupFilterItem model) {
        this.model = model;
    }

    public GroupFilterItem getModel() {
        return model;
    }
}
