/*
 * A billing result callback that records the held filter click on the held view only when the
 * query succeeds. On error it does nothing, so the click stays unrecorded.
 */
package app.lifecycle;

import app.ui.util.ResultCallback;

import com.obdaza.tusdk.impl.components.widget.app.AppFilterItemView;

import org.lasque.tusdk.modules.view.widget.filter.GroupFilterItem;

public class FilterSelectCallback implements ResultCallback<Void> {

    public final FilterItemListener listener;

    public final AppFilterItemView view;

    public final GroupFilterItem item;

    public FilterSelectCallback(FilterItemListener listener, AppFilterItemView view, GroupFilterItem item) {
        this.listener = listener;
        this.view = view;
        this.item = item;
    }

    @Override
    public void onSuccess(Void result) {
        view.recordFilterClick(item);
    }

    @Override
    public void onError(int code, Throwable error) {

    }
}
