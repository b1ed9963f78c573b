// Stands in for TuSDK's filter list item model.
package org.lasque.tusdk.modules.view.widget.filter;

import org.lasque.tusdk.core.seles.tusdk.FilterOption;

public class GroupFilterItem {
    public FilterOption filterOption;
}
