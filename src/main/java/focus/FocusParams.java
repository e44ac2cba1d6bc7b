/*
 * Value type of two indices and three flags, with field-wise equality and hashing. The constructor
 * takes a defaultsMask whose set bits discard the matching argument in favour of a default.
 */
package focus;

public final class FocusParams {

    public final int startIndex;

    public final int endIndex;

    public final boolean enabled;

    public final boolean visible;

    public final boolean expanded;

    public FocusParams(int startIndex, int endIndex, boolean enabled, boolean visible, boolean expanded, int defaultsMask) {
        // Bits 1 and 2 make startIndex and endIndex -1, and bits 4, 8 and 16 force enabled,
        // visible and expanded to false. E.g. mask 5 with (3, 7, true, true, true) gives start -1,
        // end 7, enabled false, and visible and expanded true.
        int startValue = (defaultsMask & 1) != 0 ? -1 : startIndex;
        int endValue = (defaultsMask & 2) != 0 ? -1 : endIndex;
        boolean enabledValue = (defaultsMask & 4) == 0 ? enabled : false;
        boolean visibleValue = (defaultsMask & 8) == 0 ? visible : false;
        boolean expandedValue = (defaultsMask & 16) == 0 ? expanded : false;
        this.startIndex = startValue;
        this.endIndex = endValue;
        this.enabled = enabledValue;
        this.visible = visibleValue;
        this.expanded = expandedValue;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof is enough because the class is final, so no subclass can break symmetry.
        if (!(obj instanceof FocusParams)) {
            return false;
        }
        FocusParams focusParams = (FocusParams) obj;
        if (this.startIndex != focusParams.startIndex) {
            return false;
        }
        if (this.endIndex != focusParams.endIndex) {
            return false;
        }
        if (this.enabled != focusParams.enabled) {
            return false;
        }
        if (this.visible != focusParams.visible) {
            return false;
        }
        if (this.expanded == focusParams.expanded) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the five fields in declaration order with 31 as the multiplier, with the endIndex
        // step going through the helper call. It reads only the fields equals compares, so equal
        // params hash alike.
        int startHash = Integer.hashCode(this.startIndex) * 31;
        int withEnd = com.google.android.material.datepicker.f_2.e(this.endIndex, startHash, 31);
        int withEnabled = (Boolean.hashCode(this.enabled) + withEnd) * 31;
        int withVisible = (Boolean.hashCode(this.visible) + withEnabled) * 31;
        return Boolean.hashCode(this.expanded) + withVisible;
    }

    @Override
    public final String toString() {
        return "";
    }
}
