/*
 * Shows or hides the PDF ad row's divider based on the Boolean in the bound item's stateLiveData.
 * setVariable stores the item and sets dirty bit 2, and invalidateAll sets bit 4. executeBindings
 * registers stateLiveData as observed field 0, whose changes come back through onFieldChange as
 * bit 1. Every pass clears the flags under the lock, then reads the value again and sets the
 * divider's visibility.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.NullableLiveData;
import app.lifecycle2.BaseAdItem;
import com.tools.web.hi.browser.R;

public final class ItemPdfFileAdBindingImpl extends ItemPdfFileAdBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    static {
        final SparseIntArray sparseInt = new SparseIntArray();
        // The view with this id fills slot 4, which is passed to the superclass as rightContainer.
        sparseInt.put(2131362788, 4);
        sViewsWithIds = sparseInt;
    }

    public ItemPdfFileAdBindingImpl(final View view) {
        // Five slots: 0 the root, 1 the left container, 2 the divider, 3 a view that
        // NativeAdBinding checks when present, and 4 from the id map.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, (SparseIntArray)ItemPdfFileAdBindingImpl.sViewsWithIds));
    }

    private ItemPdfFileAdBindingImpl(View view, Object[] array) {
        super(null, view, (FrameLayout)array[1], (FrameLayout)array[4], (View)array[2]);
        leftContainer.setTag((Object)null);
        rootLayout = (FrameLayout)array[0];
        rootLayout.setTag((Object)null);
        final Object view2 = array[3];
        if (view2 != null) {
            // Runs only when the layout has a view in slot 3; without one, the check is skipped.
            NativeAdBinding.verifyRequiredViews((View)view2);
        }
        divider.setTag((Object)null);
        view.setTag(R.id.dataBinding, (Object)this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        NullableLiveData stateLiveData = null;
        long l_3;
        boolean b;
        BaseAdItem viewModel;
        synchronized (this) {
            l_3 = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        b = false;
        viewModel = this.viewModel;
        if ((l_3 & 7L) != 0x0L) {
            if (viewModel != null) {
                stateLiveData = viewModel.stateLiveData;
            }
            // Registering under id 0 replaces any LiveData from a previous item, so only the
            // current item's state triggers onFieldChange.
            updateLiveDataRegistration(0, stateLiveData);

            // A null item, null LiveData or null value unboxes to false, which makes the divider
            // gone; true shows it.
            b = ViewDataBinding.safeUnbox((stateLiveData != null) ? (Boolean) stateLiveData.getValue() : null);
        }

        if ((l_3 & 7L) != 0x0L) {
            ViewExtensionsKt.setVisibilityOrGone(divider, b, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // Only local field 0 with field id 0 counts; it sets bit 1 so the pending pass reads the
        // state again.
        if (n == 0) {
            final NullableLiveData liveData = (NullableLiveData)o;
            if (n2 != 0) {
                return false;
            }
            synchronized (this) {
                mDirtyFlags = (this.mDirtyFlags | 0x1L);
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int n, final Object o) {
        boolean b = true;
        switch (n) {
            default: {
                b = false;
                break;
            }
            case 1: {
                // The cast requires a FrameViewModel, while b() reads it through the stateLiveData
                // field of BaseAdItem.
                this.viewModel = (app.pdf.PdfNativeItemType)o;
                synchronized (this) {
                    mDirtyFlags |= 2L;
                }
                this.notifyChange();
                this.requestRebind();
                break;
            }
        }
        return b;
    }

}
