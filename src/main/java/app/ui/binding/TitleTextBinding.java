/*
 * Binds a layout with a ConstraintLayout root, passing its title text view and second subtitle
 * text view to the TwoTextBinding base. Bind passes do nothing beyond clearing dirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class TitleTextBinding extends TwoTextBinding {
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    public long dirtyFlags;

    static {
        VIEW_ID_MAP.put(2131364284, 1);
        VIEW_ID_MAP.put(R.id.subtitleText2, 2);
        VIEW_ID_MAP.put(R.id.titleText, 3);
    }

    public TitleTextBinding(View view) {
        // Four slots, for the root and the three mapped ids.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, VIEW_ID_MAP));
    }

    private TitleTextBinding(View view, Object[] bindings) {
        // Slot 3 is titleText and slot 2 is subtitleText2, given in the base's parameter order.
        super(null, view, (TextView) bindings[3], (TextView) bindings[2]);
        // The cast still throws ClassCastException if the view at slot 1 is not a TextView.
        TextView headerView = (TextView) bindings[1];
        this.dirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for every id without storing the value.
        return true;
    }
}
