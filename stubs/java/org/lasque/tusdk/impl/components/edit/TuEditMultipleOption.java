// Stands in for TuSDK's multi-editor options.
package org.lasque.tusdk.impl.components.edit;

import org.lasque.tusdk.modules.components.edit.TuEditActionType;

public class TuEditMultipleOption {

    /** The plain editor has no modules, so there is nothing to disable. */
    public void disableModule(TuEditActionType type) {
    }
}
