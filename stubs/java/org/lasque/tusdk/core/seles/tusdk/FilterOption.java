// Stands in for TuSDK's filter description.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterOption {
    public int encryptType;
    public int filterType;
    public long groupId;
    public long id;
}
