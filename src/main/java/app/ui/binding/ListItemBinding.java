/*
 * Binds a list item layout that has no variables. The views are mapped by ID into a seven-slot
 * array, and four of them go to the base binding. A dirty flag is set by invalidateAll and cleared
 * by executeBindings, and no view is updated from data.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import com.tools.web.hi.browser.R;

public final class ListItemBinding extends ListItemBaseBinding {
    /**
     * Maps view IDs to slots 1 to 6 of the array that mapBindings fills; slot 0 is read as the
     * content layout.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        ListItemBinding.VIEW_IDS.put(R.id.viewLine, 1);
        ListItemBinding.VIEW_IDS.put(2131364284, 2);
        ListItemBinding.VIEW_IDS.put(R.id.subtitleText2, 3);
        ListItemBinding.VIEW_IDS.put(R.id.menuIcon, 4);
        ListItemBinding.VIEW_IDS.put(R.id.negativeButton, 5);
        ListItemBinding.VIEW_IDS.put(R.id.subtitleView3, 6);
    }

    public long mDirtyFlags;

    public ListItemBinding(@NonNull final View view) {
        // Seven slots, indices 0 to 6, matching the highest slot in VIEW_IDS; each is read by the
        // private constructor.
        this(view, ViewDataBinding.mapBindings(null, view, 7, null, ListItemBinding.VIEW_IDS));
    }

    private ListItemBinding(@NonNull final View view, @NonNull final Object[] array) {
        super(null, view, (TextView) array[5], (LinearLayout) array[0], (TextView) array[6], (View) array[1]);
        // Views that have no binding field are only cast to check their types
        final AppCompatImageView iconView4 = (AppCompatImageView) array[4];
        final TextView textView3 = (TextView) array[3];
        final TextView textView2 = (TextView) array[2];
        // All bits are marked dirty here; the invalidateAll call below narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.contentLayout.setTag(null);
        // Storing the binding under the dataBinding tag lets DataBindingUtil.getBinding find it
        // again from the view.
        view.setTag(R.id.dataBinding, (Object) this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // With no variables there is nothing to push into views, so binding only clears the
            // flag.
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
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(final int n, @Nullable final Object o) {
        // Accepts every variable ID and stores nothing, so callers always see success.
        return true;
    }
}
