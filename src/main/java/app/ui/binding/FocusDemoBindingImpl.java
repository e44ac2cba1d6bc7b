/*
 * Binds a FocusDemoVM to a layout with an icon and an animation view, setting the icon's click
 * handler from the view model's callback holder. Bit 1 of mDirtyFlags marks a new view model and
 * bit 2 a full rebind. executeBindings clears both under the lock and rebinds the click when
 * either is set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.base.BaseViewModel;
import com.tools.web.hi.browser.ui.focus.FocusDemoVM;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

public final class FocusDemoBindingImpl extends FocusDemoBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Set to -1 in the constructor, then replaced by 2 in invalidateAll. It is read and cleared
     * under this object's lock.
     */
    public long mDirtyFlags;

    public FocusDemoBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
    }

    private FocusDemoBindingImpl(View root, Object[] bindings) {
        super(null, root, (AppCompatImageView) bindings[1], (LottieAnimationView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.icon.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        BaseViewModel focusDemoVM = this.viewModel;
        ZeroArgFunction function = null;
        // Mask 3 is the view-model bit or the full-rebind bit. With no view model or no holder,
        // null is passed on.
        if ((3L & dirtyFlags) != 0 && focusDemoVM != null) {
            CallbackHolder callbackHolder = focusDemoVM.getCallbackHolder();
            if (callbackHolder != null) function = callbackHolder.callback;
        }
        if ((dirtyFlags & 3L) != 0) {
            ViewExtensionsKt.setDebouncedClick(this.icon, function, null);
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
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object obj, int localFieldId2) {
        // No observables are registered, so no field change asks for a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean handled = true;
        // The holder is read once per pass and not observed, so a changed callback needs
        // setVariable or invalidateAll.
        if (1 == variableId) {
            this.viewModel = (FocusDemoVM) variable;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            notifyChange();
            requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        // Only the animation view needs an id lookup and fills slot 2 of three. Slots 0 and 1 are
        // the tagged root and icon.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.animation, 2);
    }
}
