/*
 * Connects a layout whose root LinearLayout holds one TextView to OneTextBinding. The binding has
 * no variables and observes no fields, so the dirty flag only records whether a rebind is still
 * due. The public constructor walks the view tree with mapBindings. The private one passes the
 * TextView to the superclass, registers this binding on the root and schedules a rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

/**
 * Binding for a layout with a single text view.
 */
public final class DialogDownloadLicenceBindingImpl extends OneTextBinding {

    /**
     * Maps one view ID to slot 1 of the array that mapBindings fills; the constructor reads slot 0
     * as the root LinearLayout.
     */
    public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();

    /**
     * All bits set, so hasPendingBindings reports true until invalidateAll or executeBindings
     * overwrites it.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(2131364207, 1);
    }

    public DialogDownloadLicenceBindingImpl(@NonNull View view) {
        // The array has two slots: the root and the one ID-mapped TextView.
        this(view, ViewDataBinding.mapBindings(null, view, 2, null, VIEW_INDEXES));
    }

    private DialogDownloadLicenceBindingImpl(View view, Object[] objArr) {
        super(null, view, (TextView) objArr[1]);
        ((LinearLayout) objArr[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all a bind pass does here, since no values flow into the views.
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
        return false;
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }
}
