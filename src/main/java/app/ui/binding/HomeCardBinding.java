/*
 * Data binding for a home card layout with no variables or observed fields. The constructor maps
 * five views, passes them to DownloadTipsHost by position and tags the root with this binding. Its
 * rebind cycle only clears dirtyFlags, so invalidateAll and executeBindings keep the pending state
 * consistent without touching any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class HomeCardBinding extends DownloadTipsHost {

    /** Maps view ids to their index in the bindings array. */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /** Bitfield tracking whether a rebind is pending. */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131362813, 1);
        VIEW_INDEXES.put(2131362547, 2);
        VIEW_INDEXES.put(R.id.fourthIcon, 3);
        VIEW_INDEXES.put(2131364284, 4);
    }

    /**
     * Constructs a new binding and stores it in the root view's tag.
     *
     * @param view the root view of the layout.
     */
    public HomeCardBinding(@NonNull View view) {
        // Five slots: index 0 is the RelativeLayout root, and indexes 1 to 4 come from
        // VIEW_INDEXES.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, VIEW_INDEXES));
    }

    private HomeCardBinding(View view, Object[] objArr) {
        // Arguments go by slot, not by index order: slot 2 comes before slot 1, and the root at
        // slot 0 fills the RelativeLayout parameter.
        super(null, view, (ConstraintLayout) objArr[2], (FrameLayout) objArr[1], (AppCompatImageView) objArr[3],
                (RelativeLayout) objArr[0], (AppCompatTextView) objArr[4]);
        ((RelativeLayout) this.bottomView).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No observables are registered, so no field change is ever reported.
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        // Reports every variable as handled even though nothing is stored.
        return true;
    }
}
