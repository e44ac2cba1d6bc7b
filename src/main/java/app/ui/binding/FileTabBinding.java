/*
 * Binds a file tab's view model to a RecyclerView and a SwipeRefreshLayout through dirty bits.
 * setVariable and the three change handlers OR bits into mDirtyFlags under the object lock.
 * executeBindings takes and clears those bits and re-reads only the view-model values they affect.
 * It also keeps observers on the item list and on the loading and placeholder LiveData. It then
 * passes paging data and items to the list and a loading-or-placeholder flag to the refresh
 * layout.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

import ui.binding.FolderLabelState;

public final class FileTabBinding extends FileTabFragmentBinding {

    // 0x1 placeholder, 0x2 item list, 0x4 loading, 0x8 view model, 0x10 rebind all,
    // 0x20 / 0x40 loading false / true
    public long mDirtyFlags = -1L;

    /**
     * The three mapped views come back by index: 0 the root LinearLayout, 1 the
     * SwipeRefreshLayout, 2 the RecyclerView, as the casts below read them.
     */
    public FileTabBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }
    private FileTabBinding(View root, Object[] bindings) {
        super(null, root
                , (RecyclerView) bindings[2]
                , (SwipeRefreshLayout) bindings[1]
                );
        ((LinearLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.refreshLayout.setTag(null);
        // Tags the root with this binding; invalidateAll runs last so the first pass sees the
        // rebind-all bit 0x10.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and zeroing in one locked step means a change that arrives during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        FileTabVM viewModel = mViewModel;
        boolean loadingOrPlaceholder = false;
        boolean viewModelLoadingValue;
        FolderLabelState viewModelPagingData;
        DiffObservableList viewModelItemList;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // 0x1a is item list, view model and rebind all; any of them re-reads paging data and
            // the item list.
            if ((dirtyFlags & 0x1aL) != 0L) {
                if (viewModel != null) {
                    viewModelPagingData = viewModel.getPagingData();
                    viewModelItemList = viewModel.getItemList();
                } else {
                    viewModelPagingData = null;
                    viewModelItemList = null;
                }
                // Ties the list to local id 1; a null list drops the previous observer.
                updateRegistration(1, viewModelItemList);
            } else {
                viewModelPagingData = null;
                viewModelItemList = null;
            }
            // 0x1d is placeholder, loading, view model and rebind all; a placeholder change still
            // needs the loading value to recompute visibility.
            long loadingFlags = dirtyFlags & 0x1dL;
            if (loadingFlags != 0L) {
                NullableLiveData viewModelLoading;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                } else {
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // A missing LiveData or a null value unboxes to false.
                viewModelLoadingValue = ViewDataBinding.safeUnbox(viewModelLoading != null ? (Boolean) viewModelLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    // Loading true sets 0x40, so the placeholder below is neither read nor
                    // observed; loading false sets 0x20 and it is fetched.
                    if (viewModelLoadingValue) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                viewModelLoadingValue = false;
            }
        } else {
            viewModelLoadingValue = false;
            viewModelPagingData = null;
            viewModelItemList = null;
        }
        // the placeholder is only read while not loading
        boolean viewModelPlaceholderValue;
        if ((dirtyFlags & 0x20L) != 0L) {
            NullableLiveData viewModelPlaceholder;
            if (viewModel != null) {
                viewModelPlaceholder = viewModel.getPlaceholder();
            } else {
                viewModelPlaceholder = null;
            }
            updateLiveDataRegistration(0, viewModelPlaceholder);
            viewModelPlaceholderValue = ViewDataBinding.safeUnbox(viewModelPlaceholder != null ? (Boolean) viewModelPlaceholder.getValue() : null);
        } else {
            viewModelPlaceholderValue = false;
        }
        long visibilityFlags = dirtyFlags & 0x1dL;
        if (visibilityFlags != 0L) {
            // Loading false and placeholder true gives true; loading true gives true whatever the
            // placeholder holds.
            loadingOrPlaceholder = viewModelLoadingValue ? true : viewModelPlaceholderValue;
        }
        if ((dirtyFlags & 0x1aL) != 0L) {
            RecyclerViewExtensionsKt.bindRecyclerView(this.recyclerView, viewModelPagingData, viewModelItemList, null, null, null, null, null, null, null);
        }
        if (visibilityFlags != 0L) {
            // Runs under the same 0x1d condition that computed the flag, so the refresh layout
            // only changes when loading, placeholder or the view model did.
            com.bumptech.glide.c_2.g0(this.refreshLayout, loadingOrPlaceholder);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because 0x10 alone forces every branch.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(
        int localFieldId
        , Object object
        , int fieldId
    ) {
        // Ids match the registrations in executeBindings: 0 placeholder, 1 item list, 2 loading.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPlaceholder((NullableLiveData) object, fieldId);
            case 1 :
                return onChangeViewModelItemList((DiffObservableList) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((NullableLiveData) object, fieldId);
        }
        return false;
    }
    
    private boolean onChangeViewModelPlaceholder(NullableLiveData ViewModelPlaceholder, int fieldId) {
        // Only field id 0 marks the placeholder dirty; returning true makes the base class request
        // a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelItemList(DiffObservableList ViewModelItemList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(NullableLiveData ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the view model; any other id leaves state untouched and returns false.
        if (1 == variableId) {
            this.mViewModel = (FileTabVM) variable;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
