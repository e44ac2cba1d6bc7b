/*
 * Concrete data binding for the translation chat screen. The constructor maps the view tree into 8
 * slots and hands the used slots to the base class. Slot 2 is the included list layout, and slots
 * 3 to 7 are views found by id. It then marks everything dirty. Setting variable 1 stores the
 * TransChatVM and raises bit 2. executeBindings then wires icon's debounced click to the view
 * model's callback and passes the same view model to the included binding. A change reported by
 * the included binding raises bit 1, and every pass runs the included binding's own pending work.
 * All reads and writes of mDirtyFlags synchronize on the binding.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.adapter.ViewExtensionsKt;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.TransChatVM;

public final class ActivityTransChatBindingImpl extends ActivityTransChatBinding {

    /**
     * Sized 8 to match the slot count given to mapBindings. The static block makes the root, slot
     * 0, include layout_trans_chat_list into slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        String[] layouts = {"layout_trans_chat_list"};
        sIncludes.setIncludes(0, layouts, new int[]{2}, new int[]{R.layout.layout_trans_chat_list});
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a view id to the slot of the bindings array that mapBindings fills with
        // that view.
        sViewsWithIds.put(2131362547, 3);
        sViewsWithIds.put(2131364284, 4);
        sViewsWithIds.put(R.id.first_start_ai_search_icon, 5);
        sViewsWithIds.put(R.id.v_banner_line, 6);
        sViewsWithIds.put(R.id.fl_banner, 7);
    }

    public ActivityTransChatBindingImpl(View view) {
        // mapBindings fills an 8-element array with the root (slot 0), the bound icon (slot 1),
        // the included binding (slot 2) and the views listed in sViewsWithIds.
        this(view, ViewDataBinding.mapBindings(null, view, 8, sIncludes, sViewsWithIds));
    }

    private ActivityTransChatBindingImpl(View view, Object[] bindings) {
        // Slot order differs from parameter order: the frame comes from slot 7 (fl_banner), icon
        // from 1, iconAlt from 5, the included binding from 2 and divider from 6 (v_banner_line).
        super(null, view, (FrameLayout) bindings[7], (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5], (TransChatBinding) bindings[2], (View) bindings[6]);
        // This clears the layout tag that mapBindings used to find the view, freeing its tag for
        // other use.
        icon.setTag(null);
        androidx.databinding.ViewDataBinding includedLayout = this.includedLayout;
        if (includedLayout != null) {
            // the included binding is contained in this one
            setContainedBinding(includedLayout);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing this binding on the root lets DataBindingUtil.getBinding(view) return it.
        view.setTag(R.id.dataBinding, this);
        // Sets bit 4 and requests the first binding pass.
        invalidateAll();
    }

    // Applies the view model values whose dirty flags are set, then the included layout's.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing under the lock means a change that arrives during this pass
            // sets a fresh bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TransChatVM viewModel = this.viewModel;
        // Mask 6 covers bit 2 (view model set) and bit 4 (invalidateAll). For example, after
        // invalidateAll the flags are 4, and 4 & 6 = 4, so the click and the included variable are
        // rebound. Bit 1 alone gives 0 and skips them.
        long viewModelFlags = dirtyFlags & 6L;
        ZeroArgFunction callback;
        if (viewModelFlags != 0L) {
            CallbackHolder callbackHolder;
            if (viewModel != null) {
                callbackHolder = viewModel.getCallbackHolder();
            } else {
                callbackHolder = null;
            }
            if (callbackHolder != null) {
                callback = callbackHolder.callback;
            } else {
                callback = null;
            }
        } else {
            callback = null;
        }
        if (viewModelFlags != 0L) {
            // A null view model or holder leaves callback null, and it is passed on as null.
            ViewExtensionsKt.setDebouncedClick(icon, callback, null);
            // The included list binds the same view model.
            this.includedLayout.setVariable(1, viewModel);
        }
        // This runs on every pass, so changes inside the list layout are applied even when no bit
        // of this binding is set.
        executeBindingsOn(this.includedLayout);
    }

    // Reports whether this binding or the included one has pending bindings.
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Marks all bindings dirty, including the included layout's, and requests a rebind.
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning replaces the bits rather than adding to them. The value 4 lies within mask
            // 6, so the next pass rebinds the view model.
            mDirtyFlags = 4L;
        }
        includedLayout.invalidateAll();
        requestRebind();
    }

    // Sets the dirty flag when the included layout changes.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Local field 0 is the only observed field, because the base constructor is given a count
        // of 1, and it is the included binding.
        if (localFieldId != 0) {
            return false;
        }
        TransChatBinding listBinding = (TransChatBinding) object;
        // Field id 0 marks a whole-object change. Notifications about single properties are
        // ignored and return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    // Passes the lifecycle owner on to the included layout.
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        includedLayout.setLifecycleOwner(owner);
    }

    // Sets the view model variable.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted here. The same id is used when the view model is
        // forwarded to the included binding.
        if (1 == variableId) {
            this.viewModel = (TransChatVM) variable;
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            // Tells observers of this binding, as an Observable, that it changed, before the
            // rebind is scheduled.
            notifyChange();
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
