/*
 * Connects a layout to SettingsItemBinding. mapBindings fills a ten-slot array from the view IDs
 * in sViewsWithIds, and the private constructor passes the image, rows, switch and text view to
 * the superclass from fixed slots. The binding has no variables and observes no fields.
 * executeBindings therefore only clears the flag that invalidateAll sets, so the flag just records
 * that a rebind is due.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class DialogLkImageBindingImpl extends SettingsItemBinding {
    /**
     * Maps each view ID to its slot in the bindings array; slot 0 is read as the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.avatarImage, 1);
        sViewsWithIds.put(2131364284, 2);
        sViewsWithIds.put(R.id.rowTwo, 3);
        sViewsWithIds.put(2131363295, 4);
        sViewsWithIds.put(R.id.iconView2, 5);
        sViewsWithIds.put(R.id.rowThree, 6);
        sViewsWithIds.put(2131363347, 7);
        sViewsWithIds.put(2131363901, 8);
        sViewsWithIds.put(2131363361, 9);
    }

    public DialogLkImageBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    private DialogLkImageBindingImpl(View root, Object[] bindings) {
        super(null, root, (ShapeableImageView) bindings[1], (LinearLayout) bindings[5], (LinearLayout) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[9], (LinearLayout) bindings[6], (SwitchCompat) bindings[8], (TextView) bindings[2]);
        // The field has no initializer and would read 0 here. Setting all bits keeps
        // hasPendingBindings true until invalidateAll below narrows the value to 1.
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets DataBindingUtil.getBinding find this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        // Returns false for every id: nothing is observed, so no field change leads to a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variable id without storing anything, as this binding holds no
        // variables.
        return true;
    }
}
