/*
 * Binds the translation chat layout to a TransChatVM using six dirty bits. Bit 0x10 marks a newly
 * set view model and 0x20 marks invalidateAll. Bits 0x1 to 0x8 mark four observed values: the
 * enabled flag, the message list and the two language labels. setVariable and onFieldChange only
 * set bits and request a rebind. executeBindings takes the bits, rereads only the groups whose
 * mask matches and re-registers their observers, then pushes click handlers, list items, switch
 * state, visibility and text to the views. Every group mask contains 0x30, so a new view model or
 * invalidateAll refreshes all groups.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.TransChatVM;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.translate2.TransChatMenuItems;
import pricing.CheckBindingAdapters;
import app.binding.TextBindingAdapters;
import ui.binding.FolderLabelState;
import ui.binding.ItemListener;

public final class TranslateChatBinding extends TransChatBinding  {

    /**
     * Slots 15 to 23 are resolved by resource id; slots 0 to 14 are not listed and are filled from
     * the views' layout tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131364129, 15);
        sViewsWithIds.put(2131362550, 16);
        sViewsWithIds.put(R.id.viewVerticalDivider, 17);
        sViewsWithIds.put(2131363093, 18);
        sViewsWithIds.put(2131364079, 19);
        sViewsWithIds.put(2131363370, 20);
        sViewsWithIds.put(2131363372, 21);
        sViewsWithIds.put(2131364255, 22);
        sViewsWithIds.put(2131363371, 23);
    }
    /**
     * The switch in slot 10, kept here because the parent class receives no reference to it;
     * executeBindings sets its checked state.
     */
    public final androidx.appcompat.widget.SwitchCompat mboundView6;

    public TranslateChatBinding(View view) {
        // 24 slots, one more than the highest index 23.
        this(view, ViewDataBinding.mapBindings(null, view, 24, null, sViewsWithIds));
    }

    private TranslateChatBinding(View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException.
        super(null, root
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.LinearLayout) bindings[1]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.FrameLayout) bindings[5]
                , (android.widget.FrameLayout) bindings[2]
                , (android.view.View) bindings[17]
                );
        // Clears the mapping tags on every bound view, including the root in slot 0 and the
        // switch.
        this.headerBar.setTag(null);
        this.backButton.setTag(null);
        this.clearButton.setTag(null);
        this.copyButton.setTag(null);
        this.inputBar.setTag(null);
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.SwitchCompat) bindings[10];
        this.mboundView6.setTag(null);
        this.messageList.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        this.nameView.setTag(null);
        this.statusView.setTag(null);
        this.leftPanel.setTag(null);
        this.rightPanel.setTag(null);
        // registers this binding on its root view
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // marks every binding dirty and schedules a rebind
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate-all bit; every mask tested in executeBindings contains
                // it, so the first bind reads and applies everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    // whether any binding is still dirty
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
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
        // Only id 1 is handled. Example: setVariable(1, vm) ORs in 0x10, and since 0x10 is in
        // every group mask (0x30, 0x31, 0x32, 0x34, 0x38), the next bind rereads every getter on
        // vm and re-registers its observables.
        if (1 == variableId) {
            this.mViewModel = (TransChatVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    // marks the binding that depends on a changed observable as dirty
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration in
        // executeBindings: 0 enabled flag, 1 message list, 2 source label, 3 target label. Other
        // slots return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEnabledFlag((NullableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelRequestQueue((DiffObservableList) object, fieldId);
            case 2 :
                return onChangeViewModelSourceLangState((NullableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelTargetLangState((NullableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelEnabledFlag(NullableLiveData ViewModelEnabledFlag, int fieldId) {
        // Only field id 0, a change of the whole observed object, sets the bit; any other id
        // returns false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 matches only the 0x31 group, so a change of the flag alone refreshes
                    // just the switch.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRequestQueue(DiffObservableList ViewModelRequestQueue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 selects the 0x32 group: the message list binding and the input bar
                    // visibility.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSourceLangState(NullableLiveData ViewModelSourceLangState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 refreshes only timeView and statusView.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTargetLangState(NullableLiveData ViewModelTargetLangState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x8 refreshes only subtitleView and nameView.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // applies the dirty bindings to the views
    @Override
    public final void executeBindings() {
        // The bits are copied and zeroed under the lock, so an observer firing during this bind
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelEnabledFlagGetValueBoolean = false;
        DiffObservableList viewModelRequestQueue = null;
        TransChatVM viewModel = mViewModel;
        boolean viewModelRequestQueueIsEmpty = false;
        NullableLiveData viewModelEnabledFlag = null;
        String viewModelSourceLangStateGetValue = null;
        TransChatMenuItems viewModelEventHandler = null;
        Boolean viewModelEnabledFlagGetValue = null;
        FolderLabelState viewModelTranslationResults = null;

        NullableLiveData viewModelTargetLangState = null;
        ItemListener viewModelRequestFlow = null;
        String viewModelTargetLangStateGetValue = null;
        NullableLiveData viewModelSourceLangState = null;
        ActionAdapter viewModelEventHandlerAction1 = null;
        ActionAdapter viewModelEventHandlerAction2 = null;
        ActionAdapter viewModelEventHandlerAction3 = null;
        ActionAdapter viewModelEventHandlerAction4 = null;
        ActionAdapter viewModelEventHandlerAction5 = null;
        ActionAdapter viewModelEventHandlerAction6 = null;
        ActionAdapter viewModelEventHandlerAction7 = null;

        // 0x3f covers all six bits; with none set, nothing is read or applied.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.translationResults
                        viewModelTranslationResults = viewModel.getChatLayouts();
                        // read viewModel.requestQueue
                        viewModelRequestQueue = viewModel.getChatItems();
                        // read viewModel.requestFlow
                        viewModelRequestFlow = viewModel.getChatHolders();
                    }
                    // Points slot 1 at the current list, or drops the observer when the list is
                    // null, so later list changes arrive at onFieldChange with localFieldId 1.
                    updateRegistration(1, viewModelRequestQueue);


                    // With no list, isEmpty stays false.
                    if (viewModelRequestQueue != null) {
                        // read viewModel.requestQueue.isEmpty()
                        viewModelRequestQueueIsEmpty = viewModelRequestQueue.isEmpty();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabledFlag
                        viewModelEnabledFlag = viewModel.getEnabledFlag();
                    }
                    // A missing view model, flag or value all leave the switch unchecked.
                    updateLiveDataRegistration(0, viewModelEnabledFlag);


                    if (viewModelEnabledFlag != null) {
                        // read viewModel.enabledFlag's value
                        viewModelEnabledFlagGetValue = (Boolean) viewModelEnabledFlag.getValue();
                    }


                    // unbox viewModel.enabledFlag's value, null as false
                    viewModelEnabledFlagGetValueBoolean = ViewDataBinding.safeUnbox(viewModelEnabledFlagGetValue);
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sourceLangState
                        viewModelSourceLangState = viewModel.getSourceLabel();
                    }
                    updateLiveDataRegistration(2, viewModelSourceLangState);


                    if (viewModelSourceLangState != null) {
                        // read viewModel.sourceLangState's value
                        viewModelSourceLangStateGetValue = (String) viewModelSourceLangState.getValue();
                    }
            }
            if ((dirtyFlags & 0x30L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.eventHandler
                        viewModelEventHandler = viewModel.getMenuItems();
                    }


                    // With a null view model or null menu items, all seven actions stay null and
                    // are still passed to the views.
                    if (viewModelEventHandler != null) {
                        viewModelEventHandlerAction3 = viewModelEventHandler.action3;
                        viewModelEventHandlerAction7 = viewModelEventHandler.action7;
                        viewModelEventHandlerAction6 = viewModelEventHandler.action6;
                        viewModelEventHandlerAction2 = viewModelEventHandler.action2;
                        viewModelEventHandlerAction5 = viewModelEventHandler.action5;
                        viewModelEventHandlerAction4 = viewModelEventHandler.action4;
                        viewModelEventHandlerAction1 = viewModelEventHandler.action1;
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.targetLangState
                        viewModelTargetLangState = viewModel.getTargetLabel();
                    }
                    updateLiveDataRegistration(3, viewModelTargetLangState);


                    if (viewModelTargetLangState != null) {
                        // read viewModel.targetLangState's value
                        viewModelTargetLangStateGetValue = (String) viewModelTargetLangState.getValue();
                    }
            }
        }
        // Only 0x10 or 0x20 reaches this block because the menu items are not observed; changes
        // inside them need a new setVariable or invalidateAll.
        if ((dirtyFlags & 0x30L) != 0) {
            ViewExtensionsKt.setDebouncedClick(this.headerBar, viewModelEventHandlerAction4, null);
            ViewExtensionsKt.setDebouncedClick(this.backButton, viewModelEventHandlerAction6, null);
            ViewExtensionsKt.setDebouncedClick(this.clearButton, viewModelEventHandlerAction2, null);
            ViewExtensionsKt.setDebouncedClick(this.copyButton, viewModelEventHandlerAction5, null);
            ViewExtensionsKt.setDebouncedClick(this.titleView, viewModelEventHandlerAction1, null);
            ViewExtensionsKt.setDebouncedClick(this.leftPanel, viewModelEventHandlerAction7, null);
            ViewExtensionsKt.setDebouncedClick(this.rightPanel, viewModelEventHandlerAction3, null);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The input bar's visibility follows whether the message list is empty, and the same
            // list goes to bindItems together with the values from getChatHolders and
            // getChatLayouts.
            ViewExtensionsKt.setVisibilityOrGone(this.inputBar, viewModelRequestQueueIsEmpty, null);
            RecyclerViewExtensionsKt.bindItems(this.messageList, viewModelRequestFlow, viewModelRequestQueue, viewModelTranslationResults, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            CheckBindingAdapters.setChecked(this.mboundView6, viewModelEnabledFlagGetValueBoolean);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // The target label fills these two views and the source label fills the two below;
            // each pair updates only when its own bit or 0x30 is set.
            TextBindingAdapters.setText(this.subtitleView, viewModelTargetLangStateGetValue);
            TextBindingAdapters.setText(this.nameView, viewModelTargetLangStateGetValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextBindingAdapters.setText(this.timeView, viewModelSourceLangStateGetValue);
            TextBindingAdapters.setText(this.statusView, viewModelSourceLangStateGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.enabledFlag
        flag 1 (0x2L): viewModel.requestQueue
        flag 2 (0x4L): viewModel.sourceLangState
        flag 3 (0x8L): viewModel.targetLangState
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
