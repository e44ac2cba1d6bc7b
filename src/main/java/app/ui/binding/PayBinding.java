/*
 * Binds the sale screen layout to a view model whose callback holder supplies the back icon's
 * click handler. The constructor maps 20 slots and passes some of them to ActivitySaleBinding.
 * setVariable, invalidateAll and executeBindings share dirtyFlags: bit 1 means the view model
 * changed, and bit 2 means a full refresh. executeBindings reads and clears the flags under the
 * lock and rebinds the click when either bit is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.pay.PayViewModel;
import com.tools.web.hi.browser.ui.widget.GradientTextView;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

public final class PayBinding extends ActivitySaleBinding {

    /** Maps view ids to their index in the bindings array. */
    public static final SparseIntArray indexByViewId = new SparseIntArray();

    // Pending binding flags; -1 marks everything dirty.
    public long dirtyFlags = -1;

    static {
        indexByViewId.put(R.id.price_discount_bg, 2);
        indexByViewId.put(R.id.bottom_layout, 3);
        indexByViewId.put(R.id.title_layout, 4);
        indexByViewId.put(R.id.close, 5);
        indexByViewId.put(R.id.content_layout, 6);
        indexByViewId.put(R.id.web_root, 7);
        indexByViewId.put(R.id.price_discount, 8);
        indexByViewId.put(R.id.price_vip, 9);
        indexByViewId.put(R.id.price_period, 10);
        indexByViewId.put(R.id.price_period_suffix, 11);
        indexByViewId.put(R.id.price_tips, 12);
        indexByViewId.put(R.id.price_layout, 13);
        indexByViewId.put(R.id.price_btn_text, 14);
        indexByViewId.put(R.id.price_layout_root, 15);
        indexByViewId.put(R.id.price_layout_shimmer, 16);
        indexByViewId.put(R.id.price_layout_text, 17);
        indexByViewId.put(R.id.price_layout_text_tips, 18);
        indexByViewId.put(R.id.tips_layout, 19);
    }

    public PayBinding(View view) {
        // Asks mapBindings for 20 slots, which fits the highest mapped index of 19.
        this(view, ViewDataBinding.mapBindings(null, view, 20, null, indexByViewId));
    }

    private PayBinding(View view, Object[] v) {
        // Only 10 of the 20 slots are passed to the parent; the array is not kept, so the rest
        // cannot be reached from this binding.
        super(null, view, (AppCompatImageView) v[1], (ConstraintLayout) v[0], (ShimmerFrameLayout) v[17], (TextView) v[16], (TextView) v[18], (GradientTextView) v[15], (TextView) v[8], (TextView) v[9], (TextView) v[11], (TextView) v[12]);
        // Clears the marker tags the layout put on these views for mapBindings, leaving getTag
        // free for other use.
        backIcon.setTag(null);
        contentLayout.setTag(null);
        view.setTag(2131362644, this);
        // Replaces the initial -1 with 2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {

        long _a;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bits set during the update for the next
            // pass.
            _a = dirtyFlags;
            dirtyFlags = 0;
        }

        // This is the parent's BaseViewModel field; setVariable stores a PayViewModel in it.
        BaseViewModel viewModel = this.viewModel;
        ZeroArgFunction callback = null;
        // Bits 1 and 2 both lead to the lookup. With no view model or no holder, callback stays
        // null.
        if ((_a & 3) != 0) {
            CallbackHolder holder = null;
            if (viewModel != null) {
                holder = viewModel.getCallbackHolder();
            }
            if (holder != null) {
                callback = holder.callback;
            }
        }

        if ((_a & 3) != 0) {
            // Runs for either bit, so a new view model or invalidateAll rebinds the back icon's
            // click.
            ViewExtensionsKt.setDebouncedClick(backIcon, callback, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the full-refresh bit, and executeBindings catches it through the mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever requests a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int index, Object variable) {
        if (1 == index) {
            // A non-null variable that is not a PayViewModel throws ClassCastException here.
            viewModel = (PayViewModel) variable;
            synchronized (this) {
                // Bit 1 marks a new view model so that the click handler is looked up again.
                dirtyFlags |= 1;
            }
            notifyChange();
            requestRebind();
        } else {
            // Other indices are not handled; false tells the caller that the variable was not
            // taken.
            return false;
        }
        return true;
    }
}
