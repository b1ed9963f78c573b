// Stands in for TuSDK's editor module types.
package org.lasque.tusdk.modules.components.edit;

public enum TuEditActionType {
    TypeSmudge, TypeVignette, TypeHolyLight, TypeHDR, TypeSharpness, TypeWipeFilter, TypeAperture
}
