package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import com.tools.web.hi.browser.R;

public final class DialogInputBindingImpl extends DialogInputBinding  {

    /**
     * Values are slots in the bindings array; the 7 passed to l below is one more than the highest
     * slot, 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.containerInner, 1);
        sViewsWithIds.put(2131364102, 2);
        sViewsWithIds.put(R.id.inputBox, 3);
        sViewsWithIds.put(R.id.icCancel, 4);
        sViewsWithIds.put(R.id.positiveButton, 5);
        sViewsWithIds.put(R.id.negativeButton, 6);
    }

    public DialogInputBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private DialogInputBindingImpl(View root, Object[] bindings) {
        // Each index must hold the type it is cast to, or construction throws ClassCastException.
        super(null, root
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[6]
                , (android.widget.EditText) bindings[3]
                , (android.widget.RelativeLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[1]
                );
        this.dialogContainer.setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites the all-ones initial value; flag 0 is the only flag this layout uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // this layout has no variables
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for every id, known or not, and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    // observed field changes; this layout observes none
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // nothing to bind; only clears the dirty flags
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the lock shared with h(), which then returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
