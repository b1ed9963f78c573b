/*
 * Routes a click on an AppFilterItemView. When a static filter-select listener is set and the
 * view's ad view is visible, the item's model is reported as selected; otherwise the click goes to
 * the view's own click listener.
 */
package app.ui.click;

import android.view.View;

import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;

public class FilterItemClickListener implements View.OnClickListener {

    public final AppFilterItemView view;

    public FilterItemClickListener(AppFilterItemView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (AppFilterItemView.getFilterItemSelectListener() != null && AppFilterItemView.getAdView(view).getVisibility() == View.VISIBLE) {
            AppFilterItemView.getFilterItemSelectListener().onFilterItemSelect(view, view.getModel());
        } else {
            AppFilterItemView.getClickListener(view).onClick(v);
        }
    }
}
