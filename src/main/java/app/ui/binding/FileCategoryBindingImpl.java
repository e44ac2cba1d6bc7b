/*
 * Binds a FileCategoryVM to a file list screen. It feeds the view model's item decoration, layout
 * manager, empty, loading and icon states, its item list and a click callback into an icon, an
 * empty-state container, a RecyclerView and a SwipeRefreshLayout. Each observed source sets one
 * bit in dirtyFlags when it changes. setVariable and invalidateAll each set their own bit.
 * executeBindings takes and clears those bits under the lock, rereads only the sources the bits
 * reach, and applies only the matching view updates. The registration ids used while reading
 * sources must stay matched to the ids onFieldChange switches on.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import com.tools.web.hi.browser.R;
import image.ImageBindingAdapters;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import ui.binding.FolderLabelState;

import com.tools.web.hi.browser.ui.file.FileCategoryVM;

public final class FileCategoryBindingImpl extends FileCategoryBinding {
    /**
     * Maps view ids to slots 6, 7 and 8 of the nine-slot array that mapBindings fills.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Pending-work bits: 0x1 item decoration, 0x2 empty state, 0x4 icon, 0x8 loading, 0x10 layout
     * manager, 0x20 item list, 0x40 view model, 0x80 full rebind. 0x100 and 0x200 are only set
     * inside executeBindings, and all access holds this object's lock.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdMap.put(2131363379, 6);
        viewIdMap.put(2131364284, 7);
        viewIdMap.put(2131364129, 8);
    }

    public FileCategoryBindingImpl(View view) {
        // Slots 0 to 5 hold the tagged views cast below, and the higher slots come from viewIdMap.
        this(view, mapBindings(null, view, 9, null, viewIdMap));
    }

    // Receives the views of the layout, indexed by position
    private FileCategoryBindingImpl(View view, Object[] bindings) {
        super(null, view, (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[5],
                (LinearLayout) bindings[4],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2],
                (TextView) bindings[7]);
        this.emptyIcon.setTag(null);
        this.iconView.setTag(null);
        this.container.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.fileList.setTag(null);
        this.swipeRefresh.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Sets only the full-rebind bit, so the first pass reads every source.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        RecyclerView.ItemDecoration adapterState = null;
        RecyclerView.LayoutManager adapterState2 = null;

        ZeroArgFunction clickFn = null;

        FolderLabelState state = null;
        DiffObservableList source = null;
        long simpleValues;
        // Copying and zeroing the flags in one locked step means a change reported during the pass
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            simpleValues = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Integer icon = null;
        CallbackHolder holder = null;

        FileCategoryVM model = viewModel;
        boolean loadedValue = false;
        boolean enabled = false;
        boolean itemsEmpty = false;
        boolean itemsNotEmpty = false;

        if ((simpleValues & 0xFFL) != 0L) {
            // 0xD1 is item decoration, layout manager, view model or full rebind. Both live data
            // are reread even if only one changed, because one call applies them together.
            long swipeAll = simpleValues & 0xD1L;
            if (swipeAll != 0L) {
                NullableLiveData swipeArg = null;
                NullableLiveData swipe = null;
                if (model != null) {
                    swipe = model.getItemDecorationState();
                    swipeArg = model.getLayoutManagerState();
                }
                // Ids 0 and 4 route later changes to onChangeAdapterState and
                // onChangeLayoutManagerState. With no view model, null is registered for each.
                updateLiveDataRegistration(0, swipe);
                updateLiveDataRegistration(4, swipeArg);

                if (swipe != null)
                    adapterState = (RecyclerView.ItemDecoration) swipe.getValue();
                if (swipeArg != null)
                    adapterState2 = (RecyclerView.LayoutManager) swipeArg.getValue();
            }

            // 0xCA joins the loading bit (0x8) to the empty-state bit, because the value sent to
            // the refresh layout depends on both.
            long blocked = simpleValues & 0xCAL;
            if (blocked != 0L) {
                NullableLiveData loading = null;
                if (model != null)
                    loading = model.getEmptyState();
                updateLiveDataRegistration(1, loading);
                Boolean loaded = loading != null ? (Boolean) loading.getValue() : null;
                loadedValue = safeUnbox(loaded);
                if (blocked != 0L) {
                    // Records the branch taken: 0x200 when the empty state is true, 0x100 when it
                    // is false or null. Example: a loading change alone gives flags 0x8, which
                    // matches 0xCA, so the empty state is read and, if false, 0x100 is added.
                    simpleValues |= loadedValue ? 0x200L : 0x100L;
                }

                // Uses the same mask that later applies it, so a loading-only change leaves
                // enabled untouched.
                if ((simpleValues & 0xC2L) != 0L)
                    enabled = safeUnbox(!loadedValue);
                else
                    enabled = false;
            }

            long items = simpleValues & 0xE0L;
            if (items != 0L) {
                if (model != null) {
                    state = model.getPagingState();
                    source = model.getItems();
                }
                // Id 5 observes the list itself, so list changes set 0x20 through onChangeItems.
                // The paging state is read but not observed.
                updateRegistration(5, source);

                // A null list counts as zero items, so the empty container shows and the refresh
                // layout hides. With three items it is the other way round.
                int count = source != null ? source.size() : 0;

                itemsEmpty = count == 0;
                itemsNotEmpty = count > 0;
            }

            long icons = simpleValues & 0xC4L;
            if (icons != 0L) {
                NullableLiveData iconState = null;
                if (model != null)
                    iconState = model.getIconResState();
                updateLiveDataRegistration(2, iconState);
                if (iconState != null)
                    icon = (Integer) iconState.getValue();
            }

            long callback = simpleValues & 0xC0L;
            // The callback holder is not observed, so a new callback is only picked up after
            // setVariable or invalidateAll.
            if (callback != 0L) {

                if (model != null)
                    holder = model.getCallbackHolder();
                if (holder != null)
                    clickFn = holder.callback;
            }
        }

        // The loading state is only read when the empty state is false
        boolean loadingValue = false;
        long swipeRefresh = simpleValues & 0x100L;
        if (swipeRefresh != 0L) {
            NullableLiveData loading2 = null;
            if (model != null)
                loading2 = model.getLoadingState();
            // Id 3 is registered only on this path.
            updateLiveDataRegistration(3, loading2);
            Boolean loaded = loading2 != null ? (Boolean) loading2.getValue() : null;
            loadingValue = safeUnbox(loaded);
        }

        // When the empty state is true the value passed on is true whatever the loading state.
        // Otherwise it is the loading state read above.
        if ((simpleValues & 0xCAL) != 0L)
            loadingValue = loadedValue ? true : loadingValue;
        if ((simpleValues & 0xC0L) != 0L)
            ViewExtensionsKt.setDebouncedClick(this.emptyIcon, clickFn, null);
        if ((simpleValues & 0xC4L) != 0L)
            ImageBindingAdapters.setImageRes(this.iconView, icon);
        if ((simpleValues & 0xE0L) != 0L) {
            // The container and the refresh layout take opposite visibility from the same count.
            ViewExtensionsKt.setVisibilityOrGone(this.container, itemsEmpty, null);
            RecyclerViewExtensionsKt.bindRecyclerView(this.fileList, state, source, null, null, null, null, null, null, null);
            ViewExtensionsKt.setVisibilityOrGone(this.swipeRefresh, itemsNotEmpty, null);
        }

        if ((simpleValues & 0xD1L) != 0L)
            RecyclerViewExtensionsKt.setLayoutAndDecorations(this.fileList, adapterState2, null, adapterState);
        if ((simpleValues & 0xCAL) != 0L)
            com.bumptech.glide.c_2.g0(this.swipeRefresh, loadingValue);
        if ((simpleValues & 0xC2L) != 0L)
            ViewExtensionsKt.setViewEnabled(this.swipeRefresh, enabled);
    }

    @Override
    public final boolean hasPendingBindings()
    {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Every mask tested in executeBindings includes 0x80, so this single bit makes the
            // next pass read and apply everything.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object observable, final int variableId)
    {
        // Ids match the registration ids in executeBindings. An unknown id returns false and
        // leaves dirtyFlags unchanged.
        switch(localFieldId) {
            case 0 :
                return onChangeAdapterState((NullableLiveData) observable, variableId);

            case 1 :
                return onChangeEmptyState((NullableLiveData) observable, variableId);

            case 2 :
                return onChangeIconResState((NullableLiveData) observable, variableId);
            case 3 :
                return onChangeLoadingState((NullableLiveData) observable, variableId);
            case 4 :
                return onChangeLayoutManagerState((NullableLiveData) observable, variableId);
            case 5 :
                return onChangeItems((DiffObservableList) observable, variableId);

        }
        return false;
    }

    /**
     * Only variable id 0 sets this source's bit and returns true. Any other id reports no change,
     * and each handler below follows the same pattern.
     */
    private boolean onChangeAdapterState(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeEmptyState(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeIconResState(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLoadingState(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLayoutManagerState(NullableLiveData observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeItems(DiffObservableList observable, int variableId)
    {
        switch (variableId) {
            case 0 :
            {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)
    {
        boolean variableSet = true;
            // Only id 1, the view model, is accepted. Because 0x40 is in every mask, a new model
            // rereads all sources and re-registers against its live data.
            if (1 == variableId) {
                viewModel = (FileCategoryVM) variable;
                synchronized (this) {
                    dirtyFlags |= 0x40L;
                }
                notifyChange();
                requestRebind();
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
}
