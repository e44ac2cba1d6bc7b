/*
 * Binds a paged list screen to a HeadPagerItemVM. Four LiveData values and one observable list are
 * observed on local slots 0 to 4, and onFieldChange maps them to dirty bits 0x1 to 0x10.
 * executeBindings re-reads only the groups whose masks hit the current bits. It re-registers those
 * observers, then applies visibility to two views, the paging data to the RecyclerView, a state to
 * the refresh layout and a click to the title.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.dialog.ZeroArgFunction;
import app.download.coroutine.HeadPagerActions;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM;
import ui.binding.FolderLabelState;
import ui.binding.ItemListener;

public final class HeadPagerBindingImpl extends HeadPagerBinding {

  /**
   * Maps layout ids to slots 6 to 8; of these only slot 7 reaches the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Bits 0x1-0x10: observed fields, 0x20: viewModel, 0x40: full rebind.
  public long mDirtyFlags = -1L;
  static {
    sViewsWithIds.put(2131363134, 6);
    sViewsWithIds.put(R.id.fab, 7);
    sViewsWithIds.put(2131363345, 8);
  }

  public HeadPagerBindingImpl(View view) {
    // 9 slots: 0 is the outer ConstraintLayout, 1 to 5 are tagged views, and 6 to 8 come from
    // sViewsWithIds.
    this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
  }

  private HeadPagerBindingImpl(View view, Object[] bindings) {
    // Arguments follow the superclass parameter order; slot 1 is stored as root and slot 4 as
    // contentView.
    super(null, view, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[7],
        (ConstraintLayout) bindings[4], (RecyclerView) bindings[3], (SwipeRefreshLayout) bindings[2],
        (TextView) bindings[5]);
    this.root.setTag(null);
    this.contentView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.pagerList.setTag(null);
    this.refreshLayout.setTag(null);
    this.titleText.setTag(null);
    // Tags the root view with this binding.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x40 replaces pending bits, because every group mask in executeBindings includes it.
        mDirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      this.viewModel = (HeadPagerItemVM) variable;
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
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
    // Each case id must match the slot used for that value in executeBindings: 0 network, 1 error,
    // 2 loading, 3 items, 4 item count.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNetworkAvailable((NullableLiveData) object, fieldId);
      case 1 :
        return onChangeViewModelErrorVisible((NullableLiveData) object, fieldId);
      case 2 :
        return onChangeViewModelLoadingVisible((NullableLiveData) object, fieldId);
      case 3 :
        return onChangeViewModelAdapterItems((DiffObservableList) object, fieldId);
      case 4 :
        return onChangeViewModelItemCount((NullableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNetworkAvailable(NullableLiveData viewModelNetworkAvailable, int fieldId) {
    // fieldId 0 means the whole value changed; any other field id leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelErrorVisible(NullableLiveData viewModelErrorVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLoadingVisible(NullableLiveData viewModelLoadingVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdapterItems(DiffObservableList viewModelAdapterItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelItemCount(NullableLiveData viewModelItemCount, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    HeadPagerItemVM viewModel = this.viewModel;
    boolean viewModelNetworkAvailable;
    boolean viewModelErrorVisible;
    Boolean viewModelLoadingVisible;
    Integer viewModelItemCount;
    DiffObservableList viewModelAdapterItems;
    ActionAdapter viewModelListenerTitleAction;
    FolderLabelState viewModelPagingData;
    ZeroArgFunction viewModelItemsCallback;
    ItemListener viewModelAdapter;
    boolean viewModelAdapterItemsEmpty;

    // 0x7f is every bit; with none set all values fall back to null or false and nothing is
    // applied.
    if ((dirtyFlags & 0x7fL) != 0) {
        // 0x61 combines network 0x1, view model 0x20 and full 0x40.
        if ((dirtyFlags & 0x61L) != 0) {
            NullableLiveData networkAvailable;
            if (viewModel != null) {
                networkAvailable = viewModel.getNetworkAvailable();
            } else {
                networkAvailable = null;
            }
            updateLiveDataRegistration(0, networkAvailable);
            // The value is inverted: true gives false, while false or null gives true, so
            // contentView is shown when the network is reported unavailable or unknown.
            viewModelNetworkAvailable = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(
                networkAvailable != null ? (Boolean) networkAvailable.getValue() : null));
        } else {
            viewModelNetworkAvailable = false;
        }

        // Loading, items and item count (0x4, 0x8, 0x10) share one branch because all of them feed
        // bindRecyclerView, so a change to any one of them re-reads all five inputs.
        if ((dirtyFlags & 0x7cL) != 0) {
            NullableLiveData loadingVisible;
            NullableLiveData itemCount;
            if (viewModel != null) {
                viewModelPagingData = viewModel.getPagingData();
                viewModelItemsCallback = viewModel.getItemsCallback();
                viewModelAdapter = viewModel.getAdapter();
                loadingVisible = viewModel.getLoadingVisible();
                viewModelAdapterItems = viewModel.getAdapterItems();
                itemCount = viewModel.getItemCount();
            } else {
                viewModelAdapterItems = null;
                itemCount = null;
                loadingVisible = null;
                viewModelPagingData = null;
                viewModelItemsCallback = null;
                viewModelAdapter = null;
            }
            // All three slots are re-registered on every pass through this branch, even if only
            // one of them changed.
            updateLiveDataRegistration(2, loadingVisible);
            updateRegistration(3, viewModelAdapterItems);
            updateLiveDataRegistration(4, itemCount);
            if (loadingVisible != null) {
                viewModelLoadingVisible = (Boolean) loadingVisible.getValue();
            } else {
                viewModelLoadingVisible = null;
            }
            if (itemCount != null) {
                viewModelItemCount = (Integer) itemCount.getValue();
            } else {
                viewModelItemCount = null;
            }
            // An empty result needs an items, view-model or full bit (0x68), and a null list
            // counts as size 0. For example, with only bit 0x4 set the result is false, but root
            // visibility is not applied either, since 0x4 & 0x68 = 0.
            if ((dirtyFlags & 0x68L) != 0
                && (viewModelAdapterItems != null ? viewModelAdapterItems.size() : 0) == 0) {
                viewModelAdapterItemsEmpty = true;
            } else {
                viewModelAdapterItemsEmpty = false;
            }
        } else {
            viewModelLoadingVisible = null;
            viewModelItemCount = null;
            viewModelAdapterItems = null;
            viewModelPagingData = null;
            viewModelItemsCallback = null;
            viewModelAdapter = null;
            viewModelAdapterItemsEmpty = false;
        }

        // The title action comes from a plain listener property, so only the 0x20 and 0x40 bits
        // reload it.
        if ((dirtyFlags & 0x60L) != 0) {
            HeadPagerActions viewModelListener;
            if (viewModel != null) {
                viewModelListener = viewModel.getListener();
            } else {
                viewModelListener = null;
            }
            if (viewModelListener != null) {
                viewModelListenerTitleAction = viewModelListener.titleAction;
            } else {
                viewModelListenerTitleAction = null;
            }
        } else {
            viewModelListenerTitleAction = null;
        }

        if ((dirtyFlags & 0x62L) != 0) {
            NullableLiveData errorVisible;
            if (viewModel != null) {
                errorVisible = viewModel.getErrorVisible();
            } else {
                errorVisible = null;
            }
            updateLiveDataRegistration(1, errorVisible);
            // A missing LiveData or a null value becomes false.
            viewModelErrorVisible = ViewDataBinding.safeUnbox(
                errorVisible != null ? (Boolean) errorVisible.getValue() : null);
        } else {
            viewModelErrorVisible = false;
        }
    } else {
        viewModelListenerTitleAction = null;
        viewModelPagingData = null;
        viewModelAdapterItems = null;
        viewModelAdapter = null;
        viewModelItemsCallback = null;
        viewModelLoadingVisible = null;
        viewModelItemCount = null;
        viewModelErrorVisible = false;
        viewModelNetworkAvailable = false;
        viewModelAdapterItemsEmpty = false;
    }
    if ((dirtyFlags & 0x68L) != 0) {
        // root is made visible exactly when the item list is empty or missing.
        ViewExtensionsKt.setVisible(this.root, viewModelAdapterItemsEmpty, null);
    }
    if ((dirtyFlags & 0x61L) != 0) {
        ViewExtensionsKt.setVisible(this.contentView, viewModelNetworkAvailable, null);
    }
    if ((dirtyFlags & 0x7cL) != 0) {
        RecyclerView pagerList = this.pagerList;
        // The same fixed false value fills two options of bindRecyclerView.
        Boolean disabled = Boolean.FALSE;
        RecyclerViewExtensionsKt.bindRecyclerView(pagerList, viewModelPagingData, viewModelAdapterItems,
            viewModelAdapter, viewModelItemsCallback, viewModelLoadingVisible, disabled, disabled,
            viewModelItemCount, null);
    }
    if ((dirtyFlags & 0x62L) != 0) {
        // The refresh layout receives errorVisible only when an error, view-model or full bit is
        // set.
        com.bumptech.glide.c_2.g0(this.refreshLayout, viewModelErrorVisible);
    }
    if ((dirtyFlags & 0x60L) != 0) {
        // A null listener leaves the title with a null action.
        ViewExtensionsKt.setDebouncedClick(this.titleText, viewModelListenerTitleAction, null);
    }
  }
}
