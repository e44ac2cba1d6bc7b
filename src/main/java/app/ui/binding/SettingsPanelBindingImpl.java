/*
 * Binds a settings panel layout, a LinearLayout root holding seek bars, a switch, labels, a banner
 * frame and divider lines, to PlayerSettingsBinding. The constructor maps thirteen ids into a
 * fourteen-slot array, passes eleven mapped views plus the root to the base, and type-checks the
 * two it keeps no field for. After tagging the root it calls invalidateAll, so a rebind stays
 * pending until executeBindings clears the flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import com.tools.web.hi.browser.R;

public final class SettingsPanelBindingImpl extends PlayerSettingsBinding  {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 1);
        sViewsWithIds.put(R.id.v_banner_line, 2);
        sViewsWithIds.put(R.id.fl_banner, 3);
        sViewsWithIds.put(R.id.v_banner_line1, 4);
        sViewsWithIds.put(2131364284, 5);
        sViewsWithIds.put(2131363373, 6);
        sViewsWithIds.put(R.id.autoSwitch, 7);
        sViewsWithIds.put(R.id.valueLabel, 8);
        sViewsWithIds.put(R.id.volumeSeekBar, 9);
        sViewsWithIds.put(R.id.titleLabel, 10);
        sViewsWithIds.put(R.id.brightnessSeekBar, 11);
        sViewsWithIds.put(R.id.unitLabel, 12);
        sViewsWithIds.put(R.id.speedSeekBar, 13);
    }

    public SettingsPanelBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 14, null, sViewsWithIds));
    }
    private SettingsPanelBindingImpl(View root, Object[] bindings) {
        // Slot 0, the root, becomes a field and also has its tag cleared below. The three seek
        // bars arrive from slots 11, 9 and 13 and the three labels from 10, 8 and 12, so swapping
        // two arguments of the same type would compile and bind the wrong views.
        super(null, root
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[11]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[9]
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[1]
            );
        // views without fields, still type-checked
        LinearLayout.class.cast(bindings[6]);
        // Throws if the view has a different type; a null slot passes unchecked.
        AppCompatTextView.class.cast(bindings[5]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The lock covers only the flag write; requestRebind runs outside it.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
