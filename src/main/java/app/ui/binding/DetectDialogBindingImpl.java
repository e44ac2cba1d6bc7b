/*
 * Binds a detection dialog to a DetectDialogVM. A RecyclerView shows the model's item list, two
 * containers swap on the model's selecting flag, and the buttons take actions, enabled state and
 * text from four NullableLiveData values. Each observed source is registered in a numbered slot,
 * and onFieldChange turns a slot change into a bit of dirtyFlags. setVariable sets 0x20 and
 * invalidateAll sets 0x40. executeBindings takes the bits under the lock and updates only the
 * views whose masks match.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.download.DetectDialogVM;

import app.binding.TextBindingAdapters;
import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.dialog.listener.DetectDialogActions;
import ui.binding.FolderLabelState;

public final class DetectDialogBindingImpl
extends DetectDialogBinding {
    /**
     * Maps ids that have no binding expression to slots 8 to 10 of the 11-entry view array. It is
     * filled in the static block.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Kept here because the base binding has no field for this container; it is shown while the
     * model is selecting.
     */
    public final LinearLayout container2;
    /**
     * Bits: 0x1 is the item list, 0x2 the selected count, 0x4 the total count, 0x8 the
     * all-selected flag, 0x10 the title, 0x20 the view model and 0x40 a full invalidation. 0x80
     * and 0x100 record the select-all text branch. Guarded by synchronized(this).
     */
    public long dirtyFlags;

    public DetectDialogBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout.
    private DetectDialogBindingImpl(View view, Object[] viewArray) {
        // Slot 0 is the root and slot 3 is the second container; the other slots go to the base
        // fields by index.
        super(null, view, (ConstraintLayout)viewArray[5], (RecyclerView)viewArray[2], (TextView)viewArray[7], (TextView)viewArray[1], (TextView)viewArray[6], (TextView)viewArray[4]);
        this.dirtyFlags = -1L;
        this.container.setTag(null);
        ((LinearLayout)viewArray[0]).setTag(null);
        this.container2 = (LinearLayout)viewArray[3];
        this.container2.setTag(null);
        this.listView.setTag(null);
        this.negativeButton.setTag(null);
        this.messageView.setTag(null);
        this.positiveButton.setTag(null);
        this.confirmButton.setTag(null);
        view.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Swap and clear in one lock, so changes made during this pass set bits for the next
            // one.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DetectDialogVM detectDialogVM = this.viewModel;
        boolean hasSelection;
        boolean hasItems;
        ValueActionAdapter cancelAction;
        String title;
        DiffObservableList diffObservableList;
        ActionAdapter retryAction;
        boolean selecting;
        FolderLabelState itemLayout;
        ActionAdapter reloadAction;
        String selectAllText;
        boolean notSelecting;
        // 127 covers bits 0x1 to 0x40. When none of them is set, every local takes its default in
        // the else branch.
        if ((127L & dirty) != 0L) {
            if ((dirty & 0x61L) != 0L) {
                if (detectDialogVM != null) {
                    diffObservableList = detectDialogVM.getItems();
                    itemLayout = detectDialogVM.getItemsState();
                } else {
                    diffObservableList = null;
                    itemLayout = null;
                }
                // updateRegistration watches the observable list, while the LiveData values below
                // use updateLiveDataRegistration. Each call points its slot at the current model's
                // object, or at null when there is no model.
                this.updateRegistration(0, diffObservableList);
            } else {
                diffObservableList = null;
                itemLayout = null;
            }
            if ((dirty & 0x62L) != 0L) {
                NullableLiveData<Integer> selectedCount = detectDialogVM != null ? detectDialogVM.getSelectedCount() : null;
                this.updateLiveDataRegistration(1, selectedCount);
                // A null count reads as 0, so with nothing selected confirmButton is disabled; a
                // count of 3 enables it.
                hasSelection = ViewDataBinding.safeUnbox(selectedCount != null ? (Integer)selectedCount.getValue() : null) != 0;
            } else {
                hasSelection = false;
            }
            if ((dirty & 0x64L) != 0L) {
                NullableLiveData<Integer> totalCount = detectDialogVM != null ? detectDialogVM.getTotalCount() : null;
                this.updateLiveDataRegistration(2, totalCount);
                // hasItems needs a total above 0, so a null or zero total hides messageView.
                hasItems = ViewDataBinding.safeUnbox(totalCount != null ? (Integer)totalCount.getValue() : null) > 0;
            } else {
                hasItems = false;
            }
            // The action handler and the selecting flag are plain reads, refreshed only when the
            // model is set or everything is invalidated.
            if ((dirty & 0x60L) != 0L) {
                DetectDialogActions actions;
                if (detectDialogVM != null) {
                    actions = detectDialogVM.getActionHandler();
                    selecting = detectDialogVM.getSelecting();
                } else {
                    actions = null;
                    selecting = false;
                }
                if (actions != null) {
                    reloadAction = actions.reloadAction;
                    retryAction = actions.retryAction;
                    cancelAction = actions.cancelAction;
                } else {
                    reloadAction = null;
                    retryAction = null;
                    cancelAction = null;
                }
                // container is shown while not selecting and container2 while selecting, so one of
                // the two is visible at a time.
                notSelecting = !selecting;
            } else {
                reloadAction = null;
                retryAction = null;
                cancelAction = null;
                selecting = false;
                notSelecting = false;
            }
            long selectAllDirty = dirty & 0x68L;
            if (selectAllDirty != 0L) {
                NullableLiveData<Boolean> allSelected = detectDialogVM != null ? detectDialogVM.getAllSelected() : null;
                this.updateLiveDataRegistration(3, allSelected);
                // A null all-selected value reads as false. False gives the select_all string and
                // true gives unselect_all; both are read from messageView's resources.
                boolean notAllSelected = !ViewDataBinding.safeUnbox(allSelected != null ? (Boolean)allSelected.getValue() : null);
                if (selectAllDirty != 0L) {
                    // Records the chosen text branch in the local copy of the bits only.
                    dirty |= notAllSelected ? 256L : 128L;
                }
                selectAllText = notAllSelected ? this.messageView.getResources().getString(R.string.select_all) : this.messageView.getResources().getString(R.string.unselect_all);
            } else {
                selectAllText = null;
            }
            if ((dirty & 0x70L) != 0L) {
                NullableLiveData<String> titleData = detectDialogVM != null ? detectDialogVM.getTitle() : null;
                this.updateLiveDataRegistration(4, titleData);
                title = titleData != null ? (String)titleData.getValue() : null;
            } else {
                title = null;
            }
        } else {
            title = null;
            selectAllText = null;
            reloadAction = null;
            retryAction = null;
            cancelAction = null;
            itemLayout = null;
            diffObservableList = null;
            selecting = false;
            notSelecting = false;
            hasSelection = false;
            hasItems = false;
        }
        if ((dirty & 0x60L) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone((View)this.container, notSelecting, null);
            ViewExtensionsKt.setVisibilityOrGone((View)this.container2, selecting, null);
            // negativeButton and confirmButton both run cancelAction without a debounce, while
            // messageView and positiveButton use the debounced click.
            ViewExtensionsKt.setClickNoDebounce(this.negativeButton, cancelAction);
            ViewExtensionsKt.setDebouncedClick(this.messageView, reloadAction, null);
            ViewExtensionsKt.setDebouncedClick(this.positiveButton, retryAction, null);
            ViewExtensionsKt.setClickNoDebounce(this.confirmButton, cancelAction);
        }
        if ((0x61L & dirty) != 0L) {
            RecyclerViewExtensionsKt.bindRecyclerView(this.listView, itemLayout, diffObservableList, null, null, null, null, null, null, null);
        }
        if ((0x68L & dirty) != 0L) {
            // messageView carries the select-all text, is shown by the total count and runs
            // reloadAction on tap.
            TextBindingAdapters.setTextValue(this.messageView, selectAllText);
        }
        if ((0x64L & dirty) != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(this.messageView, hasItems, null);
        }
        if ((0x62L & dirty) != 0L) {
            // confirmButton is enabled by the selected count and, below, labelled with the title.
            this.confirmButton.setEnabled(hasSelection);
        }
        if ((dirty & 0x70L) != 0L) {
            TextBindingAdapters.setTextValue(this.confirmButton, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone reaches every group because each mask in executeBindings includes 0x40.
            this.dirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        // Slots 0 to 4 map to bits 0x1, 0x2, 0x4, 0x8 and 0x10. Only fieldId 0 marks a change, and
        // an unknown slot returns false.
        boolean changed = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        NullableLiveData nullableLiveData = (NullableLiveData)observable;
                        if (fieldId == 0) {
                            synchronized (this) {
                                this.dirtyFlags |= 0x10L;
                                changed = true;
                            }
                        }
                        return changed;
                    }
                    NullableLiveData nullableLiveData = (NullableLiveData)observable;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                NullableLiveData nullableLiveData = (NullableLiveData)observable;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            NullableLiveData nullableLiveData = (NullableLiveData)observable;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        DiffObservableList diffObservableList = (DiffObservableList)observable;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean handled = true;
        // Variable id 1 is the view model. Its bit 0x20 is in every group mask, so all expressions
        // are re-read from the new model.
        if (1 == variableId) {
            this.viewModel = (DetectDialogVM)value;
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            this.notifyChange();
            this.requestRebind();
        } else {
            handled = false;
        }
        return handled;
    }

    static {
        // Each raw id is placed at its slot so mapBindings can store that view in the array.
        VIEW_IDS.put(2131363388, 8);
        VIEW_IDS.put(2131364310, 9);
        VIEW_IDS.put(2131364139, 10);
    }
}
