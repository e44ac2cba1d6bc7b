/*
 * Binds the click of a single icon to the callback held by a view model's CallbackHolder. It
 * follows the dirty-flag cycle: setVariable or invalidateAll set bits and call requestRebind, and
 * executeBindings swaps the bits out under the lock and applies them. The constructor maps a
 * 13-slot view array once and passes seven of the views to the superclass. It then calls
 * invalidateAll so the first pass sets the click.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.focus.FocusGuideVM;

import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.binding.adapter.ViewExtensionsKt;

public final class FocusGuideBindingImpl extends FocusGuideBinding {

    /**
     * Maps layout ids to slots 2 to 12; slots 3, 5, 6, 7 and 9 are found but not kept in any
     * field.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.varidator, 2);
        sViewsWithIds.put(2131362498, 3);
        sViewsWithIds.put(R.id.ai_robot_glass_default_el, 4);
        sViewsWithIds.put(2131364115, 5);
        sViewsWithIds.put(2131364116, 6);
        sViewsWithIds.put(2131362499, 7);
        sViewsWithIds.put(R.id.firstLottie, 8);
        sViewsWithIds.put(2131364102, 9);
        sViewsWithIds.put(R.id.tab_close_button, 10);
        sViewsWithIds.put(R.id.v_banner_line, 11);
        sViewsWithIds.put(R.id.fl_banner, 12);
    }

    public FocusGuideBindingImpl(View view) {
        // Slot 0 is the root ConstraintLayout, slot 1 the tagged icon, and 2 to 12 come from
        // sViewsWithIds, for 13 in all.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, sViewsWithIds));
    }

    private FocusGuideBindingImpl(View view, Object[] bindings) {
        super(null, view, (Button) bindings[10], (FrameLayout) bindings[12], (AppCompatImageView) bindings[1],
                (LottieAnimationView) bindings[4], (LottieAnimationView) bindings[8], (View) bindings[11],
                (ViewAnimator) bindings[2]);
        // Only the icon and the root were located by tag, so only their tags are cleared.
        icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Applies the view model values whose dirty flags are set.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The field is read once, so the whole pass works from one reference.
        BaseViewModel model = viewModel;
        // Mask 3 combines bit 1 (new viewModel) and bit 2 (full rebind), the only bits this
        // binding uses.
        long viewModelFlags = dirtyFlags & 3L;
        ZeroArgFunction callback;
        if (viewModelFlags != 0L) {
            CallbackHolder callbackHolder;
            if (model != null) {
                callbackHolder = model.getCallbackHolder();
            } else {
                callbackHolder = null;
            }
            if (callbackHolder != null) {
                // A null model and a null holder both leave callback null, so the icon then
                // receives a null action.
                callback = callbackHolder.callback;
            } else {
                callback = null;
            }
        } else {
            callback = null;
        }
        if (viewModelFlags != 0L) {
            ViewExtensionsKt.setDebouncedClick(icon, callback, null);
        }
    }

    // Reports whether any bindings are still pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // Marks all bindings dirty and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 2 replaces any pending bits, because the full-rebind bit already covers
            // the viewModel bit in the mask 3 check.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never cause a rebind.
        return false;
    }

    // Sets the view model variable.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The variable is cast to FocusGuideVM, so an object of another type throws
            // ClassCastException before any flag is set.
            viewModel = (FocusGuideVM) variable;
            synchronized (this) {
                // Bit 1 makes the next executeBindings reload the callback holder from the new
                // model.
                mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
