/*
 * Binds a cache-clearing screen to a ClearCacheVM. Two buttons get click actions from the model's
 * listener, and a RecyclerView is bound to an observable list and an item layout state taken from
 * the model. setVariable marks 0x2, a change in the registered list marks 0x1 through
 * onFieldChange, and executeBindings clears the bits under the lock and updates only the matching
 * views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.ClearCacheVM;
import ui.binding.FolderLabelState;
import app.home.tasks.ClearCacheActions;

public final class ClearCacheBindingImpl extends ClearCacheBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronized(this). It starts at -1 and is replaced with 4 by the constructor's
     * invalidateAll call.
     */
    public long dirtyFlags;

    public ClearCacheBindingImpl(View view) {
        // Seven views are mapped. The ids in sViewsWithIds fill slots 4 to 6, and tagged views
        // fill the lower slots.
        this(null, view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
    }

    private ClearCacheBindingImpl(Object obj, View view, Object[] objArr) {
        // Mapped views are handed to the base class fields by slot index.
        super(obj, view, (Button) objArr[2], (Button) objArr[3], (RecyclerView) objArr[1], (View) objArr[6], (View) objArr[4]);
        TextView pageDesc = (TextView) objArr[5];
        this.dirtyFlags = -1L;
        cancelButton.setTag(null);
        confirmButton.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        itemList.setTag(null);
        // Tags the root view with this binding.
        view.setTag(R.id.dataBinding, this);
        // Schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags: 0x1 items, 0x2 view model, 0x4 full rebind.
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ClearCacheVM clearCacheVM = viewModel;
        // listDirty is non-zero for any of the three bits. The list is re-read and rebound on
        // every change, while the click actions wait for bit 0x2 or 0x4.
        long listDirty = 7L & dirtyFlags2;
        ActionAdapter cancelClick;
        ActionAdapter confirmClick;
        FolderLabelState itemBinding;
        DiffObservableList items;
        if (listDirty != 0L) {
            // The listener's actions are read only when the model is set or everything is
            // invalidated. A list change alone leaves them null, but the buttons are not touched
            // in that case.
            if ((dirtyFlags2 & 6L) != 0L) {
                ClearCacheActions listener;
                if (clearCacheVM != null) {
                    listener = clearCacheVM.getListener();
                } else {
                    listener = null;
                }
                if (listener != null) {
                    cancelClick = listener.clearAllAction;
                    confirmClick = listener.clearSelectedAction;
                } else {
                    confirmClick = null;
                    cancelClick = null;
                }
            } else {
                confirmClick = null;
                cancelClick = null;
            }
            if (clearCacheVM != null) {
                items = clearCacheVM.getSelectState();
                itemBinding = clearCacheVM.getItems();
            } else {
                itemBinding = null;
                items = null;
            }
            // Registers the model's list in slot 0 so that list changes set 0x1. With a null model
            // the slot is cleared by passing null.
            updateRegistration(0, items);
        } else {
            confirmClick = null;
            cancelClick = null;
            itemBinding = null;
            items = null;
        }
        if ((dirtyFlags2 & 6L) != 0L) {
            ViewExtensionsKt.setDebouncedClick(cancelButton, cancelClick, null);
            ViewExtensionsKt.setDebouncedClick(confirmButton, confirmClick, null);
        }
        if (listDirty != 0L) {
            // With a null model both the item layout state and the list are passed as null.
            RecyclerViewExtensionsKt.bindRecyclerView(itemList, itemBinding, items, null, null, null, null, null, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 alone is enough because both masks used in executeBindings, 6 and 7, contain it.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                DiffObservableList items = (DiffObservableList) object;
                // Only fieldId 0 marks the list as changed; any other id reports no change.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 1 is the view model; any other id is refused.
        if (1 != variableId) {
            return false;
        }
        viewModel = (ClearCacheVM) value;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    // View ids without a binding expression, mapped to their index in the mapped views.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewLine, 4);
        sViewsWithIds.put(2131364284, 5);
        sViewsWithIds.put(R.id.vLine, 6);
    }
}
