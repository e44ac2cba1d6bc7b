/*
 * Maps a settings layout of rows, an avatar image, a label and a switch, passing only the row in
 * slot 10 to ContainerBinding. No expression is bound: executeBindings just clears the dirty flags
 * under the lock, and onFieldChange returns false. setVariable returns true for any id without
 * storing it. invalidateAll still calls requestRebind, so a pass is scheduled even though it has
 * nothing to write.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class SettingsBinding extends ContainerBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 through 13 of the fourteen-slot array that mapBindings fills. Slot 0
        // is the root LinearLayout, whose tag is cleared in the constructor.
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(2131364284, 2);
        sViewsWithIds.put(R.id.rowTwo, 3);
        sViewsWithIds.put(2131363295, 4);
        sViewsWithIds.put(R.id.iconView2, 5);
        sViewsWithIds.put(R.id.rowThree, 6);
        sViewsWithIds.put(2131363347, 7);
        sViewsWithIds.put(2131363901, 8);
        sViewsWithIds.put(2131363361, 9);
        sViewsWithIds.put(R.id.row10, 10);
        sViewsWithIds.put(R.id.row11, 11);
        sViewsWithIds.put(R.id.row12, 12);
        sViewsWithIds.put(R.id.row13, 13);
    }

    public SettingsBinding(View e) {
        this(e, ViewDataBinding.mapBindings(null, e, 14, null,
            sViewsWithIds));
    }

    private SettingsBinding(View e, Object[] mapBindings) {
        // Slot 10 is row10 in the id map, and the base class receives it as its only view.
        super(null, e, (LinearLayout) mapBindings[10]);
        ShapeableImageView image = (ShapeableImageView) mapBindings[1];
        LinearLayout row4 = (LinearLayout) mapBindings[4];
        LinearLayout row12 = (LinearLayout) mapBindings[12];
        LinearLayout row5 = (LinearLayout) mapBindings[5];
        LinearLayout row7 = (LinearLayout) mapBindings[7];
        LinearLayout row3 = (LinearLayout) mapBindings[3];
        LinearLayout row11 = (LinearLayout) mapBindings[11];
        LinearLayout row10 = (LinearLayout) mapBindings[10];
        LinearLayout row9 = (LinearLayout) mapBindings[9];
        LinearLayout row6 = (LinearLayout) mapBindings[6];
        LinearLayout row13 = (LinearLayout) mapBindings[13];
        SwitchCompat toggle = (SwitchCompat) mapBindings[8];
        TextView label = (TextView) mapBindings[2];
        // -1 keeps every bit set until invalidateAll, below, replaces it with 1.
        mDirtyFlags = -1;
        ((LinearLayout) mapBindings[0]).setTag(null);
        e.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return (mDirtyFlags != 0);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
