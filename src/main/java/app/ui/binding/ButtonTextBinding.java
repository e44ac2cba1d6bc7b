/*
 * Concrete data binding for a confirm-dialog layout. It maps the inflated view tree into slots,
 * hands the button and two text views to ConfirmDialogBinding, and registers itself on the root.
 * The layout binds no variables, so the dirty-flag methods only track whether a rebind was
 * requested, and executeBindings has nothing to write into views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class ButtonTextBinding extends ConfirmDialogBinding {
    /**
     * Maps a view id to its slot index for mapBindings; slots 1 to 3 are the views passed to the
     * superclass.
     */
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131364284, 1);
        sViewsWithIds.put(R.id.subtitleText2, 2);
        sViewsWithIds.put(R.id.negativeButton, 3);
    }

    public ButtonTextBinding(View root) {
        // The 4 is the slot count, one more than the highest index, 3, in sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ButtonTextBinding(View root, Object[] bindings) {
        super(null, root, (Button) bindings[3], (TextView) bindings[2], (TextView) bindings[1]);
        // Starts with all bits set, so the binding reports pending work until the first
        // executeBindings clears it.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding(root) return it
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flag reads and writes are guarded by the instance's monitor, so they stay consistent
        // when a rebind is requested from another thread.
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
            // Sets a single dirty bit; requestRebind then schedules executeBindings, which clears
            // it to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        // Returning false means a change in an observed field never triggers a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing anything, so setting a variable never fails
        // here.
        return true;
    }
}
