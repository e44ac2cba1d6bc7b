/*
 * Binds a download list screen to a DownloadVM. The constructor maps the inflated views into the
 * inherited fields, and the dirty-flag mask records which view-model inputs changed. setVariable
 * and the LiveData and list observers only set bits and request a rebind; executeBindings
 * snapshots and clears the mask, then recomputes just the sections whose bits are set. The count
 * and the selected count together decide whether ivFirst, containerLayout and ivThird show, and
 * each flag update happens under the binding's own lock.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.download.coroutine.DownloadBindings;
import com.tools.web.hi.browser.R;
import ui.binding.FolderLabelState;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

public final class DownloadFragmentBinding extends DownloadItemBinding   {

    /**
     * Maps views that carry only an id, not a binding tag, to their slots in the array mapBindings
     * returns. The slot numbers match the casts in the private constructor: for example, the
     * divider id lands in slot 12 and becomes the last superclass argument.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dividerTop, 10);
        sViewsWithIds.put(2131364284, 11);
        sViewsWithIds.put(R.id.divider, 12);
    }

    // 0x1 count, 0x2 selected count, 0x4 items, 0x8 all selected, 0x10 view model, 0x20 full rebind,
    // 0x40 / 0x80 set while binding when the count is / is not exactly one
    public long mDirtyFlags = -1L;
    /**
     * The list view is held here rather than in the superclass, filled from slot 5 of the mapped
     * array.
     */
    public final androidx.recyclerview.widget.RecyclerView tabList;

    public DownloadFragmentBinding(android.view.View root) {
        // Collects 13 view references from the layout, found by binding tag or through
        // sViewsWithIds, and hands them to the private constructor; slot 0 is the root layout.
        this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
    }

    /**
     * The argument order must match the superclass constructor exactly, because each slot is cast
     * to the view type expected at that position. A layout that puts a different view type in a
     * slot fails here with a ClassCastException.
     */
    private DownloadFragmentBinding(android.view.View root, Object[] objs) {
        super(null, root
                , (androidx.appcompat.widget.AppCompatImageView) objs[4]
                , (androidx.appcompat.widget.AppCompatImageView) objs[2]
                , (androidx.appcompat.widget.AppCompatImageView) objs[3]
                , (androidx.appcompat.widget.AppCompatImageView) objs[1]
                , (android.widget.FrameLayout) objs[7]
                , (android.widget.FrameLayout) objs[8]
                , (android.widget.FrameLayout) objs[9]
                , (android.widget.LinearLayout) objs[6]
                , (android.view.View) objs[10]
                , (android.view.View) objs[12]
                );
        // only checked for its type, the view is not bound here
        android.widget.TextView titleText = (android.widget.TextView) objs[11];
        // Clears the tags that marked these views for mapBindings, so no binding tag stays on them
        // after mapping.
        this.containerLayout.setTag(null);
        this.ivFirst.setTag(null);
        this.ivFourth.setTag(null);
        this.ivSecond.setTag(null);
        this.ivThird.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        androidx.constraintlayout.widget.ConstraintLayout rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        this.tabList = (androidx.recyclerview.widget.RecyclerView) objs[5];
        this.tabList.setTag(null);
        // Stores this binding on the root under the data-binding tag, which is how the data
        // binding library finds the binding of an already bound view.
        root.setTag(R.id.dataBinding, this);
        // Sets the full-rebind bit, so the first pass binds every view even before a DownloadVM is
        // set.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, because 0x20 alone is enough: every view
                // section in executeBindings tests a mask that includes it.
                mDirtyFlags = 0x20L;
        }
        // Schedules a later executeBindings pass instead of binding now.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until a pass clears the mask, and true again after
            // any setVariable call or observed change.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one this binding accepts; any other id returns false, so the
        // caller can tell the value was not applied.
        if (1 == variableId) {
            mDownloadVM = (DownloadVM) variable;
            synchronized(this) {
                // Only the view-model bit is set, and every section mask in executeBindings
                // includes it, so the new DownloadVM is read for all views.
                mDirtyFlags |= 0x10L;
            }
            // Notifies observers of this binding that its properties changed, then queues the
            // rebind.
            notifyChange();
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // localFieldId is the slot given when the observable was registered in executeBindings: 0
        // is the count, 1 the selected count, 2 the items and 3 all-selected. Only fieldId 0, the
        // all-properties id, sets a bit; any other fieldId leaves the mask untouched.
        switch (localFieldId) {
            case 0 : {
                NullableLiveData downloadVMCount = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1 : {
                NullableLiveData downloadVMSelectedCount = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 2 : {
                DiffObservableList downloadVMItems = (DiffObservableList) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 3 : {
                NullableLiveData downloadVMAllSelected = (NullableLiveData) object;
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x8L;
                        changed = true;
                    }
                }
                return changed;
            }
        }
        // An unknown local field id reports no change.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a change that arrives while the
            // views are being updated sets new bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadVM downloadVM = mDownloadVM;
        // 1 while the count is not exactly one
        int downloadVMCountNotOne;
        boolean downloadVMCountIsOne;
        ZeroArgFunction downloadVMCallback;
        ActionAdapter titleBinding;
        ActionAdapter openBinding;
        ActionAdapter subtitleBinding;
        ValueActionAdapter selectionBinding;
        ActionAdapter deleteBinding;
        ActionAdapter shareBinding;
        boolean downloadVMItemsEmpty;
        boolean downloadVMAllSelectedValue;
        FolderLabelState downloadVMFolderLabelState;
        DiffObservableList downloadVMItems;

        // 0x3f covers every input bit. 0x40 and 0x80 are left out because they are only added
        // below, during this pass.
        if ((dirtyFlags & 0x3fL) != 0) {
            // The count-dependent views are recomputed when the count, the selected count, the
            // view model or everything changed. The selected count is part of this mask because
            // ivThird depends on both counts.
            long countDirty = dirtyFlags & 0x33L;
            if (countDirty != 0) {
                NullableLiveData downloadVMCount;
                if (downloadVM != null) {
                    downloadVMCount = downloadVM.getCount();
                } else {
                    downloadVMCount = null;
                }
                updateLiveDataRegistration(0, downloadVMCount);
                // safeUnbox turns a missing LiveData or a null value into 0, so a binding with no
                // view model counts as not exactly one.
                int downloadVMCountValue = ViewDataBinding.safeUnbox(downloadVMCount != null ? (Integer) downloadVMCount.getValue() : null);
                if (downloadVMCountValue != 1) {
                    downloadVMCountNotOne = 1;
                } else {
                    downloadVMCountNotOne = 0;
                }
                if (countDirty != 0) {
                    // Records which side of the count-equals-one test was taken, and only the 0x80
                    // side reads the selected count below. For example, a count of 3 sets 0x80 and
                    // a count of 1 sets 0x40.
                    if (downloadVMCountNotOne != 0) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                // This needs the count, view-model or full-rebind bit. A change of only the
                // selected count leaves it false, and the views that use it are updated only under
                // the same 0x31 mask.
                if ((dirtyFlags & 0x31L) != 0 && downloadVMCountValue == 1) {
                    downloadVMCountIsOne = true;
                } else {
                    downloadVMCountIsOne = false;
                }
            } else {
                downloadVMCountIsOne = false;
                downloadVMCountNotOne = 0;
            }

            // The click handlers come only from the view model, so they are read again only for a
            // new view model or a full rebind.
            if ((dirtyFlags & 0x30L) != 0) {
                CallbackHolder downloadVMCallbackHolder;
                DownloadBindings downloadVMListener;
                if (downloadVM != null) {
                    downloadVMCallbackHolder = downloadVM.getCallbackHolder();
                    downloadVMListener = downloadVM.getListener();
                } else {
                    downloadVMCallbackHolder = null;
                    downloadVMListener = null;
                }
                // A null holder or listener leaves the matching handlers null, and the nulls are
                // passed on to setDebouncedClick unchanged.
                downloadVMCallback = downloadVMCallbackHolder != null ? downloadVMCallbackHolder.callback : null;
                if (downloadVMListener != null) {
                    titleBinding = downloadVMListener.titleBinding;
                    openBinding = downloadVMListener.openBinding;
                    subtitleBinding = downloadVMListener.subtitleBinding;
                    selectionBinding = downloadVMListener.selectionBinding;
                    deleteBinding = downloadVMListener.deleteBinding;
                    shareBinding = downloadVMListener.shareBinding;
                } else {
                    subtitleBinding = null;
                    shareBinding = null;
                    deleteBinding = null;
                    titleBinding = null;
                    openBinding = null;
                    selectionBinding = null;
                }
            } else {
                downloadVMCallback = null;
                subtitleBinding = null;
                shareBinding = null;
                deleteBinding = null;
                titleBinding = null;
                openBinding = null;
                selectionBinding = null;
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (downloadVM != null) {
                    downloadVMFolderLabelState = downloadVM.getItemsState();
                    downloadVMItems = downloadVM.getItems();
                } else {
                    downloadVMItems = null;
                    downloadVMFolderLabelState = null;
                }
                // Registers the item list under slot 2, so list changes reach case 2 of
                // onFieldChange; registering null drops the observer on the previous list.
                updateRegistration(2, downloadVMItems);
                // A null list counts as empty, for example before a view model is set, so
                // ivSecond's visibility follows the empty case.
                downloadVMItemsEmpty = (downloadVMItems != null ? downloadVMItems.size() : 0) == 0;
            } else {
                downloadVMItemsEmpty = false;
                downloadVMItems = null;
                downloadVMFolderLabelState = null;
            }

            if ((dirtyFlags & 0x38L) != 0) {
                NullableLiveData downloadVMAllSelected;
                if (downloadVM != null) {
                    downloadVMAllSelected = downloadVM.getAllSelected();
                } else {
                    downloadVMAllSelected = null;
                }
                updateLiveDataRegistration(3, downloadVMAllSelected);
                // A null value unboxes to false, so ivFirst stays unselected until the LiveData
                // holds true.
                downloadVMAllSelectedValue = ViewDataBinding.safeUnbox(downloadVMAllSelected != null ? (Boolean) downloadVMAllSelected.getValue() : null);
            } else {
                downloadVMAllSelectedValue = false;
            }
        } else {
            downloadVMAllSelectedValue = false;
            downloadVMCountIsOne = false;
            subtitleBinding = null;
            downloadVMCallback = null;
            downloadVMItemsEmpty = false;
            shareBinding = null;
            deleteBinding = null;
            titleBinding = null;
            openBinding = null;
            selectionBinding = null;
            downloadVMCountNotOne = 0;
            downloadVMFolderLabelState = null;
            downloadVMItems = null;
        }

        // the selected count is only read while the count is not exactly one
        boolean downloadVMHasSelection;
        // This is reached only when the count was not exactly one in this pass; with a count of 1
        // the selected-count LiveData is neither read nor registered.
        if ((dirtyFlags & 0x80L) != 0) {
            NullableLiveData downloadVMSelectedCount;
            if (downloadVM != null) {
                downloadVMSelectedCount = downloadVM.getSelectedCount();
            } else {
                downloadVMSelectedCount = null;
            }
            // Starts as true and drops to false when the selected count is 0, negative or null.
            // For example, a selected count of 2 keeps it true.
            downloadVMHasSelection = true;
            updateLiveDataRegistration(1, downloadVMSelectedCount);
            if (ViewDataBinding.safeUnbox(downloadVMSelectedCount != null ? (Integer) downloadVMSelectedCount.getValue() : null) <= 0) {
                downloadVMHasSelection = false;
            }
        } else {
            downloadVMHasSelection = false;
        }
        long countFlags = dirtyFlags & 0x33L;
        // Clears the flag when no count input changed or the count is exactly one, so ivThird
        // shows only when the count is not one and at least one item is selected.
        if (countFlags == 0 || downloadVMCountNotOne == 0) {
            downloadVMHasSelection = false;
        }

        if ((dirtyFlags & 0x38L) != 0) {
            // The selected state of ivFirst shows whether all items are selected.
            this.ivFirst.setSelected(downloadVMAllSelectedValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
                ViewExtensionsKt.setVisibilityOrGone(this.ivFirst, downloadVMCountIsOne, null);
                ViewExtensionsKt.setVisibilityOrGone(this.containerLayout, downloadVMCountIsOne, null);
        }
        if ((dirtyFlags & 0x30L) != 0) {
                // Each action goes to its own view. ivThird gets a value click fed by
                // selectionBinding, while the other views take plain actions.
                ViewExtensionsKt.setDebouncedClick(this.ivFirst, subtitleBinding, null);
                ViewExtensionsKt.setDebouncedClick(this.ivSecond, titleBinding, null);
                ViewExtensionsKt.setDebouncedValueClick(this.ivThird, selectionBinding);
                ViewExtensionsKt.setDebouncedClick(this.ivFourth, downloadVMCallback, null);
                ViewExtensionsKt.setDebouncedClick(this.layoutFirst, openBinding, null);
                ViewExtensionsKt.setDebouncedClick(this.layoutSecond, shareBinding, null);
                ViewExtensionsKt.setDebouncedClick(this.layoutThird, deleteBinding, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
                ViewExtensionsKt.setVisibilityOrGone(this.ivSecond, downloadVMItemsEmpty, null);
                // The list binding receives the items and their label state, and its remaining
                // adapter arguments are null here.
                RecyclerViewExtensionsKt.bindRecyclerView(this.tabList, downloadVMFolderLabelState, downloadVMItems, null, null, null, null, null, null, null);
        }
        // This uses the same count mask as the selected-count read, so ivThird is refreshed
        // whenever either count changes.
        if (countFlags != 0) {
                ViewExtensionsKt.setVisibilityOrGone(this.ivThird, downloadVMHasSelection, null);
        }
    }
}
