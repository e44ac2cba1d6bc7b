/*
 * Binds the switcher screen to a SwitchVM. The screen has two selectable texts (titleText and
 * emptyText) with divider lines, back, add and more icons, a list, and a panel (toolbar) shown
 * only for an empty list while the multi-select LiveData is true. setVariable and the two observed
 * fields (that LiveData and the items list) set dirty bits. executeBindings reads the view model,
 * derives selection, click handlers, list data and panel visibility, and applies each group only
 * when its bits are dirty.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.switcher.SwitchVM;
import ui.binding.FolderLabelState;
import app.switcher.SwitchBindings;

public final class SwitchBindingImpl extends SwitchBinding {

    /**
     * Ids of views with no binding expression and their slots: buttonGroup is slot 10 and
     * contentFrame slot 11, matching the casts in the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    public final View dividerTop;
    public final View dividerBottom;
    public long dirtyFlags;

    public SwitchBindingImpl(View view) {
        // Twelve slots. Slots 10 and 11 are the ids listed in sViewsWithIds, and the casts below
        // must match the view at each index. Slot 0 is the root (contentFrame); the panel shown
        // only for an empty private list (toolbar) is slot 11, not the root.
        this(null, view, ViewDataBinding.mapBindings(null, view, 12, null, sViewsWithIds));
    }

    private SwitchBindingImpl(Object obj, View view, Object[] objArr) {
        super(obj, view, (FrameLayout) objArr[11], (FrameLayout) objArr[0], (AppCompatImageView) objArr[8], (AppCompatImageView) objArr[9], (AppCompatImageView) objArr[7], (LinearLayout) objArr[6], (TextView) objArr[1], (TextView) objArr[2], (RecyclerView) objArr[5]);
        LinearLayout buttonGroup = (LinearLayout) objArr[10];
        // All bits stay set until invalidateAll at the end of the constructor replaces them with
        // the full-rebind bit 0x8.
        this.dirtyFlags = -1L;
        leftPanel.setTag(null);
        backIcon.setTag(null);
        addIcon.setTag(null);
        moreIcon.setTag(null);
        toolbar.setTag(null);
        dividerTop = (View) objArr[3];
        dividerTop.setTag(null);
        dividerBottom = (View) objArr[4];
        dividerBottom.setTag(null);
        titleText.setTag(null);
        emptyText.setTag(null);
        listView.setTag(null);
        // Tags the root view with this binding.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Flags: 0x1 tab state, 0x2 items, 0x4 view model, 0x8 full rebind; 0x10/0x20 record the tab state.
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SwitchVM switchVM = viewModel;
        // Any of the four source bits (0xf) sends execution into the block that reads the view
        // model; when none is set, every derived value keeps its default.
        long tabDirty = dirtyFlags2 & 0xfL;
        boolean emptyVisible = true;
        boolean secondTabSelected;
        boolean firstTabSelected;
        ActionAdapter titleClick;
        ZeroArgFunction moreClick;
        ZeroArgFunction backClick;
        ActionAdapter emptyClick;
        ZeroArgFunction addClick;
        FolderLabelState itemBinding;
        DiffObservableList items;
        if (tabDirty != 0L) {
            NullableLiveData secondTab;
            if (switchVM != null) {
                secondTab = switchVM.getMultiSelectEnabled();
            } else {
                secondTab = null;
            }
            updateLiveDataRegistration(0, secondTab);
            // safeUnbox turns a null LiveData or a null value into false, so without a view model
            // the first tab counts as selected.
            secondTabSelected = ViewDataBinding.safeUnbox(secondTab != null ? (Boolean) secondTab.getValue() : null);
            if (tabDirty != 0L) {
                // Records the result as 0x20 (second) or 0x10 (first); only 0x20 is tested later,
                // to decide the empty panel.
                if (secondTabSelected) {
                    dirtyFlags2 |= 0x20L;
                } else {
                    dirtyFlags2 |= 0x10L;
                }
            }
            // 0xd covers tab change, view model and full rebind. An items-only change (0x2) leaves
            // selection alone, and because the setter block at the end uses the same mask, the
            // default false is never applied.
            if ((dirtyFlags2 & 0xdL) != 0L) {
                firstTabSelected = ViewDataBinding.safeUnbox(!secondTabSelected);
            } else {
                firstTabSelected = false;
            }
            if ((dirtyFlags2 & 0xcL) != 0L) {
                SwitchBindings clicks;
                CallbackHolder callbackHolder;
                if (switchVM != null) {
                    clicks = switchVM.getCallbacks();
                    callbackHolder = switchVM.getCallbackHolder();
                } else {
                    clicks = null;
                    callbackHolder = null;
                }
                // Example: if getCallbacks() returns null, the four clicks taken from it become
                // null, while the add icon still gets the callback holder's callback.
                if (clicks != null) {
                    titleClick = clicks.onAction;
                    moreClick = clicks.primaryListener;
                    backClick = clicks.quaternaryListener;
                    emptyClick = clicks.offAction;
                } else {
                    emptyClick = null;
                    moreClick = null;
                    backClick = null;
                    titleClick = null;
                }
                addClick = callbackHolder != null ? callbackHolder.callback : null;
            } else {
                emptyClick = null;
                moreClick = null;
                backClick = null;
                addClick = null;
                titleClick = null;
            }
            // 0xe (items, view model, full rebind) re-reads the list and its item binding and
            // registers the list as local field 1, so later list changes arrive as bit 0x2.
            if ((dirtyFlags2 & 0xeL) != 0L) {
                if (switchVM != null) {
                    itemBinding = switchVM.pagedItems;
                    items = switchVM.items;
                } else {
                    items = null;
                    itemBinding = null;
                }
                updateRegistration(1, items);
            } else {
                items = null;
                itemBinding = null;
            }
        } else {
            emptyClick = null;
            secondTabSelected = false;
            firstTabSelected = false;
            moreClick = null;
            backClick = null;
            addClick = null;
            titleClick = null;
            items = null;
            itemBinding = null;
        }
        if ((0x20L & dirtyFlags2) != 0L) {
            // The list is fetched again here because after a tab-only change (0x1) the block above
            // skipped it and left items null.
            if (switchVM != null) {
                items = switchVM.items;
            }
            updateRegistration(1, items);
            // The panel stays visible only for an empty list. Example: with secondTab true and 0
            // items, emptyVisible stays true; with 3 items it becomes false.
            if ((items != null ? items.size() : 0) != 0) {
                emptyVisible = false;
            }
        } else {
            emptyVisible = false;
        }
        long visibleDirty = 0xfL & dirtyFlags2;
        if (visibleDirty != 0L) {
            // A first-tab state always hides the panel. When no source bit is set, the false
            // written here is not applied, because the setter below needs the same bits.
            if (!secondTabSelected) {
                emptyVisible = false;
            }
        } else {
            emptyVisible = false;
        }
        if ((0xcL & dirtyFlags2) != 0L) {
            // Clicks are rebound only on a new view model or a full rebind, since they come from
            // the view model rather than from an observed field.
            ViewExtensionsKt.setDebouncedClick(backIcon, backClick, null);
            ViewExtensionsKt.setDebouncedClick(addIcon, addClick, null);
            ViewExtensionsKt.setDebouncedClick(moreIcon, moreClick, null);
            ViewExtensionsKt.setDebouncedClick(titleText, titleClick, null);
            ViewExtensionsKt.setDebouncedClick(emptyText, emptyClick, null);
        }
        if (visibleDirty != 0L) {
            ViewExtensionsKt.setVisibilityOrGone(toolbar, emptyVisible, null);
        }
        if ((0xdL & dirtyFlags2) != 0L) {
            // The top divider and titleText follow the first tab, and the bottom divider and
            // emptyText follow the second, so exactly one of each pair is selected.
            ViewExtensionsKt.setVisibilityOrGone(dividerTop, firstTabSelected, 4);
            ViewExtensionsKt.setVisibilityOrGone(dividerBottom, secondTabSelected, 4);
            titleText.setSelected(firstTabSelected);
            emptyText.setSelected(secondTabSelected);
        }
        if ((dirtyFlags2 & 0xeL) != 0L) {
            // Passes the list and the item binding taken from pagedItems to the RecyclerView
            // helper; the remaining options are left null.
            RecyclerViewExtensionsKt.bindRecyclerView(listView, itemBinding, items, null, null, null, null, null, null, null);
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
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                NullableLiveData secondTab = (NullableLiveData) object;
                // Only field id 0 counts: the LiveData case sets bit 0x1 and the list case below
                // sets 0x2, while other local ids are not observed.
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
            case 1: {
                DiffObservableList items = (DiffObservableList) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 1 is the view model; any other id returns false and leaves the flags
        // untouched.
        if (1 != variableId) {
            return false;
        }
        viewModel = (SwitchVM) value;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyChange();
        requestRebind();
        return true;
    }

    // View ids without a binding expression, mapped to their index in the mapped views.
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.buttonGroup, 10);
        sViewsWithIds.put(R.id.contentFrame, 11);
    }
}
