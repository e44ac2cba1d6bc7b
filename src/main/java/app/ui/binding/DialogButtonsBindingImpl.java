/*
 * Binds the dialog button layout. The constructor maps the root's views by id into a five-slot
 * array, hands four of them to the DialogButtonsBinding fields, tags the root with this binding
 * and marks it dirty. The mDirtyFlags field, guarded by the object's lock, is the only state the
 * methods share: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.tools.web.hi.browser.R;

public final class DialogButtonsBindingImpl extends DialogButtonsBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root, so the
     * array size given to mapBindings must exceed the highest slot, here 4 against a size of 5.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131364284, 1);
        sViewsWithIds.put(R.id.subtitleText2, 2);
        sViewsWithIds.put(R.id.positiveButton, 3);
        sViewsWithIds.put(R.id.negativeButton, 4);
    }

    public DialogButtonsBindingImpl(@NonNull View root) {
        this(root, mapBindings(null, root, 5, null, sViewsWithIds));
    }
    private DialogButtonsBindingImpl(View root, Object[] bindings) {
        super(null, root
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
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
