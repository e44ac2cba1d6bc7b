/*
 * Binds a layout that holds a RecyclerView and a cursor view, with no variables and no observed
 * data. The binding only finds the views and keeps the dirty flags. executeBindings just clears
 * the flags, and onFieldChange reports no change.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;

public final class RecyclerLayoutBinding extends ListBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    public long dirtyFlags = -1L;

    static {
        // Maps the two ids to slots 1 and 2; slot 0 is read as the root LinearLayout.
        viewIds.put(R.id.snapShotCursor, 1);
        viewIds.put(R.id.view2, 2);
    }

    public RecyclerLayoutBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIds));
    }

    private RecyclerLayoutBinding(View root, Object[] bindings) {
        // The RecyclerView comes from slot 2 and the cursor view from slot 1.
        super(null, root, (RecyclerView) bindings[2], (View) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id even though nothing is stored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to bind, so clearing the flags only serves to make
            // hasPendingBindings return false afterwards.
            this.dirtyFlags = 0L;
        }
    }
}
