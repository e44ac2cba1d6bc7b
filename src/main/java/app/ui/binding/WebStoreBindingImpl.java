/*
 * Binds the web store screen to a WebStoreVM. setVariable stores the view model, onFieldChange
 * marks bits when a LiveData or observable list changes, and executeBindings reads only the values
 * whose bits are set and pushes them into the refresh layout, the icon, the two RecyclerViews and
 * the root view. All state is the dirtyFlags mask, guarded by synchronized(this). Each observed
 * source is registered under an index from 0 to 5 that matches its onFieldChange case and its bit
 * 1 << index.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import com.tools.web.hi.browser.R;
import ui.binding.FolderLabelState;

import com.tools.web.hi.browser.ui.home.widget.SnappingLinearLayoutManager;
import com.tools.web.hi.browser.ui.webstore.SnappingGridLayoutManager;
import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

public final class WebStoreBindingImpl extends WebStoreBinding {

    // Bits 0-5: observed fields, bit 6: view model, bit 7: full rebind.
    public long dirtyFlags;

    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Maps each view id to a slot in the eleven-slot array mapBindings fills. The ids mapped
        // here get slots 5 to 10, and the constructor reads only slots 0 to 4.
        viewIdMap.put(2131363379, 5);
        viewIdMap.put(2131363345, 6);
        viewIdMap.put(2131363190, 7);
        viewIdMap.put(2131364196, 8);
        viewIdMap.put(2131364195, 9);
        viewIdMap.put(2131364230, 10);
    }

    public WebStoreBindingImpl(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 11, null, viewIdMap));
    }

    private WebStoreBindingImpl(View view, Object[] bindings) {
        super(null, view,
            (ConstraintLayout) bindings[4],
            (AppCompatImageView) bindings[1],
            (RecyclerView) bindings[2],
            (RecyclerView) bindings[3],
            (SwipeRefreshLayout) bindings[0]
            );
        // The -1 set here is overwritten by invalidateAll below, which leaves only bit 7 set.
        this.dirtyFlags = -1;
        this.categoryList.setTag(null);
        this.requestLayout.setTag(null);
        this.icon.setTag(null);
        this.root.setTag(null);
        this.sitesList.setTag(null);
        // The view tags that mapBindings used are cleared above; tagging the root with this
        // binding lets the view be traced back to this instance.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlagsInitial;
        // The mask is copied and cleared under the lock, so a change reported while the views are
        // being updated sets a fresh bit and stays pending for the next pass instead of being
        // lost.
        synchronized (this) {
            dirtyFlagsInitial = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DiffObservableList categoryList = null;
        androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookup = null;
        SnappingLinearLayoutManager linearLayoutManager = null;
        DiffObservableList siteList = null;
        FolderLabelState categoryState = null;
        SnappingGridLayoutManager gridLayoutManager = null;
        FolderLabelState siteState = null;
        final WebStoreVM viewModel = this.viewModel;
        boolean isDisconnected = false;
        ZeroArgFunction onRefreshCallback = null;
        boolean isRefreshing = false;
        // 255 covers every bit in use. Each inner test joins one source bit with bits 6 and 7, for
        // example 200 = 128 + 64 + 8 for the refreshing state, so a new view model or a full
        // rebind runs every block.
        if ((dirtyFlagsInitial & 255) != 0) {
            if ((dirtyFlagsInitial & 193) != 0) {
                NullableLiveData networkState = null;
                if (viewModel != null) {
                    networkState = viewModel.getNetworkConnectedState();
                }
                // Registering the current LiveData under index 0 routes its later changes to
                // onFieldChange case 0 and bit 1. When viewModel is null, the registration is made
                // with null.
                this.updateLiveDataRegistration(0, networkState);
                Boolean connected = null;
                if (networkState != null) {
                    connected = (Boolean) networkState.getValue();
                }
                // safeUnbox turns a missing value into false, so having no value yet counts as
                // disconnected.
                boolean isConnected = ViewDataBinding.safeUnbox(connected);
                boolean notConnected = !isConnected;
                isDisconnected = notConnected;
            }
            if ((dirtyFlagsInitial & 194) != 0) {
                NullableLiveData gridLayoutManagerState = null;
                androidx.recyclerview.widget.GridLayoutManager.SpanSizeLookup spanSizeLookupVal = null;
                if (viewModel != null) {
                    gridLayoutManagerState = viewModel.getGridLayoutManager();
                    // The span lookup comes straight from the view model and is not observed. It
                    // is reloaded only when bit 1, 6 or 7 is set.
                    spanSizeLookupVal = viewModel.getSpanSizeLookup();
                }
                this.updateLiveDataRegistration(1, gridLayoutManagerState);
                SnappingGridLayoutManager layoutManager = null;
                if (gridLayoutManagerState != null) {
                    layoutManager = (SnappingGridLayoutManager) gridLayoutManagerState.getValue();
                }
                gridLayoutManager = layoutManager;
                spanSizeLookup = spanSizeLookupVal;
            }
            if ((dirtyFlagsInitial & 196) != 0) {
                if (viewModel != null) {
                    categoryState = viewModel.getCategoryFlow();
                    categoryList = viewModel.getCategoryPager();
                }
                // Only the list is registered, under index 2; the category state object is read
                // here but not observed.
                this.updateRegistration(2, categoryList);
            }
            // CallbackHolder is not observed, so a callback replaced inside it later is only
            // picked up the next time bit 6 or 7 is set.
            if ((dirtyFlagsInitial & 192) != 0 && viewModel != null) {
                CallbackHolder holder = viewModel.getCallbackHolder();
                if (holder != null) {
                    onRefreshCallback = holder.callback;
                }
            }
            if ((dirtyFlagsInitial & 200) != 0) {
                NullableLiveData isRefreshingState = null;
                if (viewModel != null) {
                    isRefreshingState = viewModel.getRefreshingState();
                }
                this.updateLiveDataRegistration(3, isRefreshingState);
                Boolean refreshing = null;
                if (isRefreshingState != null) {
                    refreshing = (Boolean) isRefreshingState.getValue();
                }
                isRefreshing = ViewDataBinding.safeUnbox(refreshing);
            }
            if ((dirtyFlagsInitial & 208) != 0) {
                if (viewModel != null) {
                    siteState = viewModel.getSiteFlow();
                    siteList = viewModel.getSitePager();
                }
                this.updateRegistration(4, siteList);
            }
            // Example: the linear manager LiveData changes, and onFieldChange case 5 sets 32. 32 &
            // 224 is nonzero while 32 & 192, 193, 194, 196, 200 and 208 are all zero, so only this
            // block and the categoryList layout update below run.
            if ((dirtyFlagsInitial & 224) != 0) {
                final WebStoreVM vm = viewModel;
                NullableLiveData linearLayoutManagerState = null;
                if (vm != null) {
                    linearLayoutManagerState = vm.getLinearLayoutManager();
                }
                this.updateLiveDataRegistration(5, linearLayoutManagerState);
                if (linearLayoutManagerState != null) {
                    linearLayoutManager = (SnappingLinearLayoutManager) linearLayoutManagerState.getValue();
                }
            }
        }
        if ((dirtyFlagsInitial & 193) != 0) {
            ViewExtensionsKt.setVisibilityOrGone(this.root, isDisconnected, null);
        }
        if ((dirtyFlagsInitial & 192) != 0) {
            ViewExtensionsKt.setDebouncedClick(this.icon, onRefreshCallback, null);
        }
        if ((dirtyFlagsInitial & 196) != 0) {
            // The category list gets its state and items here and its layout manager at the 224
            // step. The site list is handled the same way, using bit 4 for its items and bit 1 for
            // its layout.
            RecyclerViewExtensionsKt.bindRecyclerView(this.categoryList, categoryState, categoryList, null, null, null, null, null, null, null);
        }
        if ((dirtyFlagsInitial & 224) != 0) {
            RecyclerViewExtensionsKt.setLayoutAndDecorations(this.categoryList, linearLayoutManager, null, null);
        }
        if ((dirtyFlagsInitial & 208) != 0) {
            RecyclerViewExtensionsKt.bindRecyclerView(this.sitesList, siteState, siteList, null, null, null, null, null, null, null);
        }
        if ((dirtyFlagsInitial & 194) != 0) {
            RecyclerViewExtensionsKt.setLayoutAndDecorations(this.sitesList, gridLayoutManager, spanSizeLookup, null);
        }
        if ((dirtyFlagsInitial & 200) != 0) {
            com.bumptech.glide.c_2.g0(this.requestLayout, isRefreshing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning 128 replaces any pending field bits; every block still runs, since each
            // test in executeBindings includes 128.
            this.dirtyFlags = 128;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int index, Object value, int fieldId) {
        // The index is the one passed to updateLiveDataRegistration or updateRegistration. Only
        // fieldId 0 marks the source dirty, and returning true makes the base binding schedule a
        // rebind.
        switch (index) {
            case 0:
                NullableLiveData isNetworkConnected = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                    return true;
                }
                return false;
            case 1:
                NullableLiveData gridLayoutManager = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            case 2:
                DiffObservableList categoryList = (DiffObservableList) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                    return true;
                }
                return false;
            case 3:
                NullableLiveData isRefreshing = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                    return true;
                }
                return false;
            case 4:
                DiffObservableList siteList = (DiffObservableList) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                    return true;
                }
                return false;
            case 5:
                NullableLiveData linearLayoutManager = (NullableLiveData) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int id, Object value) {
        // Only variable id 1 is accepted; any other id leaves the binding unchanged and returns
        // false.
        if (1 == id) {
            this.viewModel = (WebStoreVM) value;
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            // Only bit 6 is set, but it is part of every mask, so the next pass reloads all
            // sources from the new view model and registers them again.
            this.notifyChange();
            this.requestRebind();
            return true;
        }
        return false;
    }

}
