/*
 * Binds a table layout with no binding expressions, reusing TableRowsBinding's fields. mapBindings
 * fills ten slots by index from sViewsWithIds. The private constructor passes every one of them to
 * the parent, then tags the root and marks the binding dirty. executeBindings only clears that
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class TableInfoBinding extends TableRowsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    public TableInfoBinding(View view) {
        // There are ten slots: the root FrameLayout is at index 0 and the nine mapped ids occupy
        // indices 1 to 9.
        this(null, view, ViewDataBinding.mapBindings(null, view, 10, null, sViewsWithIds));
    }

    private TableInfoBinding(Object obj, View view, Object[] objArr) {
        // Rows go in as 2 (row1), 8 (row2) and 5 (row3). The text views follow as 9 (label1), 1, 3
        // (label3), 6 (label4), 7 (label5) and 4 (emptyView). This order must match the parent
        // constructor's parameters.
        super(obj, view, (FrameLayout) objArr[0], (TableRow) objArr[2], (TableRow) objArr[8], (TableRow) objArr[5], (TextView) objArr[9], (TextView) objArr[1], (TextView) objArr[3], (TextView) objArr[6], (TextView) objArr[7], (TextView) objArr[4]);
        this.mDirtyFlags = -1L;
        ((TableRowsBinding) this).container.setTag(null);
        // Tags the root view with this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction because invalidateAll set the flag to 1.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        return true;
    }

    // View ids without a binding expression, mapped to their index in the mapped views.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131364188, 1);
        sViewsWithIds.put(R.id.row1, 2);
        sViewsWithIds.put(R.id.label3, 3);
        sViewsWithIds.put(R.id.emptyView, 4);
        sViewsWithIds.put(R.id.row3, 5);
        sViewsWithIds.put(R.id.label4, 6);
        sViewsWithIds.put(R.id.label5, 7);
        sViewsWithIds.put(R.id.row2, 8);
        sViewsWithIds.put(R.id.label1, 9);
    }
}
