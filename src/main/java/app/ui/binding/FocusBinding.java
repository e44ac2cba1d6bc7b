/*
 * Binds the focus screen's layout to a FocusVM. The public constructor fills a 29-slot view array,
 * passes the views to the parent class and schedules a first bind. Setting variable 1 stores the
 * view model and sets dirty bit 0x1, and invalidateAll sets 0x2. executeBindings takes and clears
 * the bits under the lock. When either bit is set, it reads the view model's event handler and
 * callback holder and attaches their handlers as debounced clicks on five views. Nothing inside
 * the view model is observed, so its changes reach the views only after another setVariable or
 * invalidateAll.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.focus.FocusVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import focus.FocusItems;

public final class FocusBinding extends FocusFragmentBinding  {

    /**
     * Maps view resource ids to slots in the array that mapBindings fills; slots 6 to 28 come from
     * here. The constructor reads the same slot numbers back, so an entry and its cast must change
     * together.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tabsLayout, 6);
        sViewsWithIds.put(R.id.previewView, 7);
        sViewsWithIds.put(2131362833, 8);
        sViewsWithIds.put(2131362832, 9);
        sViewsWithIds.put(R.id.menuLayout, 10);
        sViewsWithIds.put(R.id.cameraAnimation, 11);
        sViewsWithIds.put(2131364147, 12);
        sViewsWithIds.put(2131364146, 13);
        sViewsWithIds.put(2131363146, 14);
        sViewsWithIds.put(R.id.menuIcon, 15);
        sViewsWithIds.put(R.id.flashIcon, 16);
        sViewsWithIds.put(R.id.galleryIcon, 17);
        sViewsWithIds.put(R.id.tabsIcon, 18);
        sViewsWithIds.put(R.id.cameraIcon, 19);
        sViewsWithIds.put(R.id.scanLayout, 20);
        sViewsWithIds.put(R.id.scanAnimation, 21);
        sViewsWithIds.put(2131364198, 22);
        sViewsWithIds.put(2131364197, 23);
        sViewsWithIds.put(2131363191, 24);
        sViewsWithIds.put(2131364295, 25);
        sViewsWithIds.put(R.id.hintText, 26);
        sViewsWithIds.put(R.id.v_banner_line, 27);
        sViewsWithIds.put(R.id.fl_banner, 28);
    }

    public FocusBinding(View view) {
        // 29 is the array length, one more than the highest slot 28; the first null is the binding
        // component and the second is the include map.
        this(view, ViewDataBinding.mapBindings(null, view, 29, null, sViewsWithIds));
    }

    private FocusBinding(View root, Object[] bindings) {
        // Slots 0 to 5 are not in sViewsWithIds; mapBindings fills them from the views' layout
        // tags. Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(null, root
                , (android.widget.Button) bindings[2]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
                , (android.widget.FrameLayout) bindings[28]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
                , (com.airbnb.lottie.LottieAnimationView) bindings[11]
                , (com.airbnb.lottie.LottieAnimationView) bindings[21]
                , (androidx.camera.view.PreviewView) bindings[7]
                , (android.widget.TextView) bindings[26]
                , (android.view.View) bindings[27]
                );
        // Clears the tags these views carried in the inflated layout once mapping has used them.
        this.closeButton.setTag(null);
        this.urlLayout.setTag(null);
        this.cameraLayout.setTag(null);
        this.callbackButton.setTag(null);
        this.fourthButton.setTag(null);
        this.firstButton.setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits; 0x2 alone passes the 0x3 test in
                // executeBindings, so it forces a full read and apply.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, so a set view model (0x1) or invalidateAll (0x2) reports
            // pending until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // sets the binding variable with the given id
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is handled; any other id changes nothing and returns false. Example:
        // setVariable(1, vm) ORs in 0x1, so flags go from 0 to 0x1 and the next bind passes its
        // 0x3 test.
        if (1 == variableId) {
            // The cast throws ClassCastException for a value that is not a FocusVM; null is
            // accepted and later yields null handlers.
            this.mFocusViewModel = (FocusVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // observed field changes; this layout observes none
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // applies the dirty bindings to the views
    @Override
    public final void executeBindings() {
        // Copies and zeroes the bits in one locked step, so a change that arrives during this bind
        // sets fresh bits and gets its own later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // focusViewModel
        FocusVM focusViewModel = mFocusViewModel;
        // focusViewModel.eventHandler.thirdItem
        ActionAdapter focusViewModelThirdItem = null;
        // focusViewModel.eventHandler.secondItem
        ActionAdapter focusViewModelSecondItem = null;
        // focusViewModel.callbackHolder.callback
        ZeroArgFunction focusViewModelCallback = null;
        // focusViewModel.eventHandler.fourthItem
        ActionAdapter focusViewModelFourthItem = null;
        // focusViewModel.eventHandler.firstItem
        ActionAdapter focusViewModelFirstItem = null;
        // focusViewModel.callbackHolder
        CallbackHolder focusViewModelCallbackHolder = null;
        // focusViewModel.eventHandler
        FocusItems focusViewModelEventHandler = null;

        // Either bit 0x1 or 0x2 triggers the reads; with a null view model, event handler or
        // callback holder, the matching handlers simply stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (focusViewModel != null) {
                    // read focusViewModel.eventHandler
                    focusViewModelEventHandler = focusViewModel.getEventHandler();
                    // read focusViewModel.callbackHolder
                    focusViewModelCallbackHolder = focusViewModel.getCallbackHolder();
                }


                if (focusViewModelEventHandler != null) {
                    // read focusViewModel.eventHandler.firstItem
                    focusViewModelFirstItem = focusViewModelEventHandler.firstItem;
                    // read focusViewModel.eventHandler.secondItem
                    focusViewModelSecondItem = focusViewModelEventHandler.secondItem;
                    // read focusViewModel.eventHandler.thirdItem
                    focusViewModelThirdItem = focusViewModelEventHandler.thirdItem;
                    // read focusViewModel.eventHandler.fourthItem
                    focusViewModelFourthItem = focusViewModelEventHandler.fourthItem;
                }


                if (focusViewModelCallbackHolder != null) {
                    // read focusViewModel.callbackHolder.callback
                    focusViewModelCallback = focusViewModelCallbackHolder.callback;
                }
        }
        // Handlers are passed even when null, so a bind with no view model hands null to every one
        // of these views.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewExtensionsKt.setDebouncedClick(this.closeButton, focusViewModelThirdItem, null);
            ViewExtensionsKt.setDebouncedClick(this.cameraLayout, focusViewModelSecondItem, null);
            ViewExtensionsKt.setDebouncedClick(this.callbackButton, focusViewModelCallback, null);
            ViewExtensionsKt.setDebouncedClick(this.fourthButton, focusViewModelFourthItem, null);
            ViewExtensionsKt.setDebouncedClick(this.firstButton, focusViewModelFirstItem, null);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): focusViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
