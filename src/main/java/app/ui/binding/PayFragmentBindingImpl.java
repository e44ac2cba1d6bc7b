/*
 * Stores a view model and turns it into one close click on the close icon. setVariable sets bit 1
 * and invalidateAll sets bit 2; executeBindings snapshots and clears the bits under the lock, then
 * sets the click again if either bit is set. No field is observed, so a change inside the view
 * model never triggers a rebind. Only a new view model or a full invalidation does.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.pay.PayViewModel;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

import me.relex.circleindicator.CircleIndicator3;

/**
 * Binding for a pay screen that binds only the close icon's click; every other view goes to the
 * superclass for direct use.
 */
public final class PayFragmentBindingImpl
extends PayFragmentBinding {
    /**
     * Filled by the static block at the end of the class, which runs when the class is
     * initialized, before any constructor reads it.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Dirty bits: 1 view model replaced, 2 set by j().
     */
    public long dirtyFlags;

    public PayFragmentBindingImpl(View view) {
        // 40 is the array length and must exceed the highest slot read, 39, or the constructor's
        // viewArray[39] access throws ArrayIndexOutOfBoundsException.
        this(view, ViewDataBinding.mapBindings(null, view, 40, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout.
    private PayFragmentBindingImpl(View view, Object[] viewArray) {
        // The casts follow the superclass parameter order, not slot order. A slot holding another
        // view class throws ClassCastException here.
        super(null, view, (ConstraintLayout)viewArray[35], (ConstraintLayout)viewArray[6], (ConstraintLayout)viewArray[7], (ConstraintLayout)viewArray[14], (ConstraintLayout)viewArray[21], (LinearLayoutCompat)viewArray[29], (ConstraintLayout)viewArray[9], (ConstraintLayout)viewArray[16], (ConstraintLayout)viewArray[23], (CircleIndicator3)viewArray[4], (AppCompatImageView)viewArray[1], (LinearLayoutCompat)viewArray[32], (ShimmerFrameLayout)viewArray[38], (TextView)viewArray[33], (AppCompatTextView)viewArray[12], (AppCompatTextView)viewArray[11], (TextView)viewArray[8], (AppCompatTextView)viewArray[19], (AppCompatTextView)viewArray[18], (TextView)viewArray[15], (AppCompatTextView)viewArray[26], (AppCompatTextView)viewArray[25], (TextView)viewArray[22], (TextView)viewArray[34], (TextView)viewArray[30], (TextView)viewArray[13], (TextView)viewArray[20], (TextView)viewArray[27], (TextView)viewArray[39], (AppCompatTextView)viewArray[5], (TextView)viewArray[2], (TextView)viewArray[10], (TextView)viewArray[17], (TextView)viewArray[24], (View)viewArray[37], (View)viewArray[36], (ViewPager2)viewArray[3]);
        // All bits are set until j() narrows the mask to 2.
        this.dirtyFlags = -1L;
        // Slots 0 and 1 are the only ones not listed in VIEW_IDS; both have their tags cleared
        // once mapped.
        this.closeIcon.setTag(null);
        ((ConstraintLayout)viewArray[0]).setTag(null);
        // Tags the root with this binding under that key, after the superclass has assigned
        // closeIcon.
        view.setTag(2131362644, (Object)this);
        // Must stay last: it requests the first bind, which reads closeIcon.
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Snapshot and clear happen together, so a setVariable during the pass sets a fresh bit
        // that hasPendingBindings still reports.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseViewModel baseViewModel = this.viewModel;
        // 3 covers both bits, so either one re-reads the close action.
        long changed = dirty & 3L;
        ZeroArgFunction closeAction;
        if (changed != 0L) {
            // A null view model or callback holder yields a null action, and that null is still
            // passed to the click setter.
            CallbackHolder callbackHolder = baseViewModel != null ? baseViewModel.getCallbackHolder() : null;
            // Example: right after construction dirty is 2, 2 & 3 gives 2, so the callback is read
            // from the holder.
            closeAction = callbackHolder != null ? callbackHolder.callback : null;
        } else {
            closeAction = null;
        }
        if (changed != 0L) {
            // With no bit set the listener already on closeIcon stays in place.
            ViewExtensionsKt.setDebouncedClick(this.closeIcon, closeAction, null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings takes its snapshot.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 1 is dropped; the action is still re-read
            // because mask 3 includes 2.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Nothing is registered for observation, so every notification is refused.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        if (1 == variableId) {
            // A value of another type throws ClassCastException. A null is accepted and binds a
            // null close action.
            this.viewModel = (PayViewModel)value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // notifyChange runs before requestRebind, and the rebind picks up bit 1.
            this.notifyChange();
            this.requestRebind();
        } else {
            // Any other variable id leaves the model and flags unchanged.
            handled = false;
        }
        return handled;
    }

    static {
        // Values run 2 to 39; the constructor reads indices 0 to 39, and indices 0 and 1 are not
        // listed here.
        VIEW_IDS.put(2131364234, 2);
        VIEW_IDS.put(2131364385, 3);
        VIEW_IDS.put(2131362867, 4);
        VIEW_IDS.put(2131364231, 5);
        VIEW_IDS.put(2131362511, 6);
        VIEW_IDS.put(2131362527, 7);
        VIEW_IDS.put(2131364159, 8);
        VIEW_IDS.put(2131362544, 9);
        VIEW_IDS.put(2131364236, 10);
        VIEW_IDS.put(2131364158, 11);
        VIEW_IDS.put(2131364157, 12);
        VIEW_IDS.put(2131364204, 13);
        VIEW_IDS.put(2131362528, 14);
        VIEW_IDS.put(2131364162, 15);
        VIEW_IDS.put(2131362545, 16);
        VIEW_IDS.put(2131364237, 17);
        VIEW_IDS.put(2131364161, 18);
        VIEW_IDS.put(2131364160, 19);
        VIEW_IDS.put(2131364205, 20);
        VIEW_IDS.put(2131362529, 21);
        VIEW_IDS.put(2131364165, 22);
        VIEW_IDS.put(2131362546, 23);
        VIEW_IDS.put(2131364238, 24);
        VIEW_IDS.put(2131364164, 25);
        VIEW_IDS.put(2131364163, 26);
        VIEW_IDS.put(2131364206, 27);
        VIEW_IDS.put(2131364283, 28);
        VIEW_IDS.put(2131362534, 29);
        VIEW_IDS.put(2131364194, 30);
        VIEW_IDS.put(2131362507, 31);
        VIEW_IDS.put(2131363289, 32);
        VIEW_IDS.put(2131364145, 33);
        VIEW_IDS.put(2131364178, 34);
        VIEW_IDS.put(2131362508, 35);
        VIEW_IDS.put(2131364354, 36);
        VIEW_IDS.put(2131364353, 37);
        VIEW_IDS.put(2131363834, 38);
        // The last entry fills slot 39, which the constructor casts to TextView.
        VIEW_IDS.put(2131364214, 39);
    }
}
