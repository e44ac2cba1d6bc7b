/*
 * Binds a header layout that has no data to show: the constructor maps six view slots and hands
 * them to the base class, and executeBindings only clears the dirty flag. invalidateAll sets that
 * flag and asks for a rebind, so hasPendingBindings reports true until the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class ItemHeaderBinding extends DataBindingBase {
    /**
     * Maps five view ids to slots 1 to 5, which mapBindings fills by id rather than by binding
     * tag.
     */
    public static final SparseIntArray viewIndices = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        viewIndices.put(R.id.overlayFrame, 1);
        viewIndices.put(2131362813, 2);
        viewIndices.put(2131362547, 3);
        viewIndices.put(R.id.fourthIcon, 4);
        viewIndices.put(2131364284, 5);
    }

    public ItemHeaderBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, viewIndices));
    }

    private ItemHeaderBinding(View view, Object[] views) {
        super(null, view, (ConstraintLayout) views[3], (FrameLayout) views[2], (AppCompatImageView) views[4],
                (RelativeLayout) views[0], (AppCompatTextView) views[5], (FrameLayout) views[1]);
        ((RelativeLayout) footerView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is observed, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Every variable id is reported as handled and its value is discarded.
        return true;
    }
}
