/*
 * Binds a PDF file list screen to a PdfFileListVM by tracking changes in a bitmask and
 * re-evaluating only the expressions that those changes affect. setVariable stores the view model
 * and sets bit 0x800, and invalidateAll sets bit 0x1000. onFieldChange turns a change in one of
 * the eleven registered observables, numbered 0 to 10, into the bit 1 shifted left by that number.
 * After requestRebind, executeBindings takes a snapshot of mDirtyFlags, reads the affected values
 * from the view model and pushes them into the views. Bits above 0x1000 exist only inside one pass
 * and decide which branch of a conditional still has to be read.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.pdf.PdfListCommands;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;
import app.binding.TextBindingAdapters;
import ui.binding.FolderLabelState;
import ui.binding.ItemListener;

public final class PdfFileListBindingImpl extends PdfFileListBinding {
  /**
   * Maps ids of views that carry no expression to slots 17 to 21. Views tagged in the layout take
   * slots 0 to 16, which is why mapBindings is asked for 22 slots.
   */
  public static final SparseIntArray sViewIds = new SparseIntArray();

  /**
   * Created with this binding and 4, and installed as the text-change listener of searchInput on a
   * full refresh.
   */
  public final InputCallback callback = new InputCallback(this, 4);

  /**
   * Starts at -1 so every bit is set until the constructor's invalidateAll replaces it with
   * 0x1000. Every read and write holds the lock on this.
   */
  public long mDirtyFlags = -1L;

  /**
   * The only view kept outside the base class. Its visibility follows the searching value.
   */
  public final LinearLayout container;

  static {
    sViewIds.put(R.id.rootLayout, 17);
    sViewIds.put(R.id.leftPanel, 18);
    sViewIds.put(R.id.topBar, 19);
    sViewIds.put(R.id.panelSpacer, 20);
    sViewIds.put(R.id.selectActions, 21);
  }

  public PdfFileListBindingImpl(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 22, null, sViewIds));
  }

  private PdfFileListBindingImpl(View root, Object[] bindings) {
    // Each slot is cast to the type the base constructor expects at that position, so a slot out
    // of order hands a view of the wrong type to the wrong field.
    super(null, root,
        (ConstraintLayout) bindings[14],
        (EditText) bindings[3],
        (FrameLayout) bindings[21],
        (AppCompatImageView) bindings[6],
        (AppCompatImageView) bindings[4],
        (AppCompatImageView) bindings[13],
        (AppCompatImageView) bindings[8],
        (AppCompatImageView) bindings[7],
        (AppCompatImageView) bindings[1],
        (LinearLayout) bindings[12],
        (LinearLayout) bindings[9],
        (RecyclerView) bindings[11],
        (SwipeRefreshLayout) bindings[10],
        (AppCompatTextView) bindings[16],
        (AppCompatTextView) bindings[15],
        (AppCompatTextView) bindings[5],
        (View) bindings[20]);
    this.searchPanel.setTag(null);
    this.searchInput.setTag(null);
    this.iconBack.setTag(null);
    this.iconSearch.setTag(null);
    this.iconClear.setTag(null);
    this.iconSort.setTag(null);
    this.iconMore.setTag(null);
    this.iconClose.setTag(null);
    this.leftPanel.setTag(null);
    this.frameContainer.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.container = (LinearLayout) bindings[2];
    this.container.setTag(null);
    this.fileList.setTag(null);
    this.swipeRefresh.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.emptyText.setTag(null);
    // Stores the binding on the root view so that it can be found from that view.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first pass with bit 0x1000, which matches every mask in executeBindings, so
    // every view gets its initial value.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // A null view model is allowed: each lookup then falls back to null or false.
    PdfFileListVM viewModel = this.viewModel;
    boolean itemsEmpty;
    boolean notEditMode;
    long notSearchingFlag;
    NullableLiveData searching;
    Boolean searchingValue;
    boolean notSearching;
    boolean loadingMore;
    ActionAdapter selectionSecondaryAction;
    FolderLabelState folderLabelState;
    boolean emptyTextVisible;
    Drawable searchIcon;
    boolean allSelected;
    ValueActionAdapter sortAction;
    ActionAdapter clearQueryAction;
    ZeroArgFunction closeCallback;
    String searchKeyword;
    ItemListener itemListener;
    String title;
    DiffObservableList items;
    boolean hasSearchKeyword;
    boolean editMode;
    boolean noStorageAccess;
    ActionAdapter selectAllAction;
    ActionAdapter moreAction;
    ActionAdapter storagePermissionAction;
    ActionAdapter selectionPrimaryAction;
    boolean isSearching;
    boolean hasSelection;
    // The mask covers the eleven observable bits, the view-model bit and the full-refresh bit.
    // When none is set, the else branch leaves every value at null or false.
    if ((0x1fffL & dirtyFlags) != 0L) {
      // Each mask combines one observable's bit with 0x800 and 0x1000. Here 0x1802 adds
      // selectedCount's bit 0x2, so for example a change that sets only bit 0x2 re-enables
      // titleText and subtitleText and touches nothing else.
      if ((dirtyFlags & 0x1802L) != 0L) {
        NullableLiveData selectedCount;
        if (viewModel != null) {
          selectedCount = viewModel.getSelectedCount();
        } else {
          selectedCount = null;
        }
        // Ties local field 1 to this LiveData, so its changes come back through onFieldChange case
        // 1 as bit 0x2. Registering again on each pass keeps the link current when the view model
        // is replaced.
        updateLiveDataRegistration(1, selectedCount);
        // safeUnbox turns a null count into 0, so a missing count means no selection. A count of 3
        // gives true.
        if (ViewDataBinding.safeUnbox(selectedCount != null ? (Integer) selectedCount.getValue() : null) != 0) {
          hasSelection = true;
        } else {
          hasSelection = false;
        }
      } else {
        hasSelection = false;
      }
      // The actions and the close callback are read from the view model but not observed, so they
      // are bound again only when the view model changes or on a full refresh.
      if ((dirtyFlags & 0x1800L) != 0L) {
        CallbackHolder callbackHolder;
        PdfListCommands eventHandler;
        if (viewModel != null) {
          callbackHolder = viewModel.getCallbackHolder();
          eventHandler = viewModel.getEventHandler();
        } else {
          eventHandler = null;
          callbackHolder = null;
        }
        closeCallback = callbackHolder != null ? callbackHolder.callback : null;
        if (eventHandler != null) {
          moreAction = eventHandler.moreAction;
          sortAction = eventHandler.permissionRequest;
          storagePermissionAction = eventHandler.storagePermissionAction;
          selectionPrimaryAction = eventHandler.selectionPrimaryAction;
          selectAllAction = eventHandler.selectAllAction;
          selectionSecondaryAction = eventHandler.selectionSecondaryAction;
          clearQueryAction = eventHandler.clearQueryAction;
        } else {
          sortAction = null;
          selectAllAction = null;
          storagePermissionAction = null;
          selectionPrimaryAction = null;
          selectionSecondaryAction = null;
          clearQueryAction = null;
          moreAction = null;
        }
      } else {
        sortAction = null;
        selectAllAction = null;
        storagePermissionAction = null;
        selectionPrimaryAction = null;
        selectionSecondaryAction = null;
        clearQueryAction = null;
        closeCallback = null;
        moreAction = null;
      }
      if ((dirtyFlags & 0x1804L) != 0L) {
        NullableLiveData titleText2;
        if (viewModel != null) {
          titleText2 = viewModel.getTitleText2();
        } else {
          titleText2 = null;
        }
        // Local field 2 maps to bit 0x4. The resulting title is written into emptyText, not
        // titleText.
        updateLiveDataRegistration(2, titleText2);
        if (titleText2 != null) {
          title = (String) titleText2.getValue();
        } else {
          title = null;
        }
      } else {
        title = null;
      }
      if ((dirtyFlags & 0x1840L) != 0L) {
        if (viewModel != null) {
          folderLabelState = viewModel.getFolderLabelState();
          itemListener = viewModel.getItemListener();
          items = viewModel.getItems();
        } else {
          items = null;
          folderLabelState = null;
          itemListener = null;
        }
        // Observes the list object itself rather than a LiveData. Its changes arrive as field 6,
        // which sets bit 0x40.
        updateRegistration(6, items);
        // A null list counts as empty, which shows leftPanel.
        if ((items != null ? items.size() : 0) == 0) {
          itemsEmpty = true;
        } else {
          itemsEmpty = false;
        }
      } else {
        itemsEmpty = false;
        items = null;
        folderLabelState = null;
        itemListener = null;
      }
      // 0x1c88 joins editMode 0x8, searching 0x80 and fileList 0x400 with 0x800 and 0x1000,
      // because showListActions depends on all three.
      long editModeFlags = dirtyFlags & 0x1c88L;
      if (editModeFlags != 0L) {
        NullableLiveData editModeData;
        if (viewModel != null) {
          editModeData = viewModel.getEditMode();
        } else {
          editModeData = null;
        }
        updateLiveDataRegistration(3, editModeData);
        editMode = ViewDataBinding.safeUnbox(editModeData != null ? (Boolean) editModeData.getValue() : null);
        notEditMode = !editMode;
        if (editModeFlags != 0L) {
          // Outside edit mode, bit 0x40000 is set so that searching is read further down to work
          // out notSearching.
          if (notEditMode) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
      } else {
        editMode = false;
        notEditMode = false;
      }
      if ((dirtyFlags & 0x1810L) != 0L) {
        NullableLiveData hasStorageAccess;
        if (viewModel != null) {
          hasStorageAccess = viewModel.getHasStorageAccess();
        } else {
          hasStorageAccess = null;
        }
        updateLiveDataRegistration(4, hasStorageAccess);
        // A null value unboxes to false and is then negated, so missing storage access shows
        // frameContainer, which carries storagePermissionAction.
        noStorageAccess = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hasStorageAccess != null ? (Boolean) hasStorageAccess.getValue() : null));
      } else {
        noStorageAccess = false;
      }
      if ((dirtyFlags & 0x1820L) != 0L) {
        NullableLiveData searchKeywordData;
        if (viewModel != null) {
          searchKeywordData = viewModel.getSearchKeyword();
        } else {
          searchKeywordData = null;
        }
        updateLiveDataRegistration(5, searchKeywordData);
        if (searchKeywordData != null) {
          searchKeyword = (String) searchKeywordData.getValue();
        } else {
          searchKeyword = null;
        }
        // A null or empty keyword gives false. A keyword such as "a" gives true and shows
        // iconSearch, which carries clearQueryAction.
        if ((searchKeyword != null ? searchKeyword.length() : 0) > 0) {
          hasSearchKeyword = true;
        } else {
          hasSearchKeyword = false;
        }
      } else {
        searchKeyword = null;
        hasSearchKeyword = false;
      }
      long searchingFlags = dirtyFlags & 0x1880L;
      if (searchingFlags != 0L) {
        if (viewModel != null) {
          searching = viewModel.getSearching();
        } else {
          searching = null;
        }
        updateLiveDataRegistration(7, searching);
        if (searching != null) {
          searchingValue = (Boolean) searching.getValue();
        } else {
          searchingValue = null;
        }
        // A null searching value unboxes to false, which picks the second icon and shows
        // emptyText.
        isSearching = ViewDataBinding.safeUnbox(searchingValue);
        if (searchingFlags != 0L) {
          if (isSearching) {
            dirtyFlags |= 0x4000L;
            notSearchingFlag = 8192L;
          } else {
            notSearchingFlag = 8192L;
            dirtyFlags |= 0x2000L;
          }
        } else {
          notSearchingFlag = 8192L;
        }
        // The drawable is resolved with iconClear's context and set on iconClear later in the
        // pass.
        searchIcon = TextBindingAdapters.drawableFromId(this.iconClear.getContext(), isSearching ? R.drawable.ic_search_clear : R.drawable.ic_file_category_2);
        notSearching = !isSearching;
        emptyTextVisible = ViewDataBinding.safeUnbox(notSearching);
      } else {
        notSearchingFlag = 8192L;
        notSearching = false;
        searchIcon = null;
        searchingValue = null;
        searching = null;
        emptyTextVisible = false;
        isSearching = false;
      }
      // 0x1901 includes bit 0x1 from isRefreshing as well as loadingMore's bit 0x100, because
      // refreshing combines both values.
      long loadingFlags = dirtyFlags & 0x1901L;
      if (loadingFlags != 0L) {
        NullableLiveData loadingMoreData;
        if (viewModel != null) {
          loadingMoreData = viewModel.getLoadingMore();
        } else {
          loadingMoreData = null;
        }
        updateLiveDataRegistration(8, loadingMoreData);
        loadingMore = ViewDataBinding.safeUnbox(loadingMoreData != null ? (Boolean) loadingMoreData.getValue() : null);
        if (loadingFlags != 0L) {
          // When loadingMore is true, refreshing is already true. When it is false, bit 0x80000 is
          // set so that isRefreshing gets read.
          if (loadingMore) {
            dirtyFlags |= 0x100000L;
          } else {
            dirtyFlags |= 0x80000L;
          }
        }
      } else {
        loadingMore = false;
      }
      if ((dirtyFlags & 0x1a00L) != 0L) {
        NullableLiveData allSelectedData;
        if (viewModel != null) {
          allSelectedData = viewModel.getAllSelected();
        } else {
          allSelectedData = null;
        }
        updateLiveDataRegistration(9, allSelectedData);
        // allSelected sets the selected state of iconBack, which carries selectAllAction.
        allSelected = ViewDataBinding.safeUnbox(allSelectedData != null ? (Boolean) allSelectedData.getValue() : null);
      } else {
        allSelected = false;
      }
    } else {
      notSearchingFlag = 8192L;
      allSelected = false;
      loadingMore = false;
      editMode = false;
      closeCallback = null;
      moreAction = null;
      clearQueryAction = null;
      hasSearchKeyword = false;
      sortAction = null;
      selectionPrimaryAction = null;
      storagePermissionAction = null;
      searchKeyword = null;
      selectAllAction = null;
      title = null;
      hasSelection = false;
      noStorageAccess = false;
      itemsEmpty = false;
      notEditMode = false;
      searchingValue = null;
      searching = null;
      isSearching = false;
      notSearching = false;
      itemListener = null;
      items = null;
      folderLabelState = null;
      selectionSecondaryAction = null;
      searchIcon = null;
      emptyTextVisible = false;
    }
    boolean sortType;
    // Bit 0x80000 is set only when loadingMore was false. Registering at field 0 maps isRefreshing
    // changes to bit 0x1.
    if ((dirtyFlags & 0x80000L) != 0L) {
      NullableLiveData sortTypeData;
      if (viewModel != null) {
        sortTypeData = viewModel.isRefreshing();
      } else {
        sortTypeData = null;
      }
      updateLiveDataRegistration(0, sortTypeData);
      sortType = ViewDataBinding.safeUnbox(sortTypeData != null ? (Boolean) sortTypeData.getValue() : null);
    } else {
      sortType = false;
    }
    // Bit 0x40000 is set only outside edit mode, so searching is read here again to work out
    // notSearching for the test that follows.
    if ((dirtyFlags & 0x40000L) != 0L) {
      NullableLiveData searchingData = viewModel != null ? viewModel.getSearching() : searching;
      updateLiveDataRegistration(7, searchingData);
      isSearching = ViewDataBinding.safeUnbox(searchingData != null ? (Boolean) searchingData.getValue() : searchingValue);
      if ((dirtyFlags & 0x1880L) != 0L) {
        dirtyFlags |= isSearching ? 16384L : notSearchingFlag;
      }
      notSearching = !isSearching;
    }
    long browsingFlags = dirtyFlags & 0x1c88L;
    if (browsingFlags != 0L) {
      // From here on, true only outside edit mode while not searching
      if (!notEditMode) {
        notSearching = false;
      }
      if (browsingFlags != 0L) {
        // Outside edit mode and not searching, bit 0x10000 is set so that the size of fileList is
        // read next.
        if (notSearching) {
          dirtyFlags |= 0x10000L;
        } else {
          dirtyFlags |= 0x8000L;
        }
      }
    } else {
      notSearching = false;
    }
    long refreshFlags = dirtyFlags & 0x1901L;
    boolean refreshing;
    if (refreshFlags != 0L) {
      // This amounts to loadingMore OR isRefreshing. For example, loadingMore false and
      // isRefreshing true gives true.
      refreshing = loadingMore ? true : sortType;
    } else {
      refreshing = false;
    }
    boolean hasSelectedItems;
    if ((dirtyFlags & 0x10000L) != 0L) {
      androidx.databinding.ObservableArrayList<?> selection;
      if (viewModel != null) {
        selection = viewModel.getFileList();
      } else {
        selection = null;
      }
      // Observes fileList as field 10, bit 0x400, which lies in mask 0x1c88, so adding or removing
      // files recomputes showListActions.
      updateRegistration(10, selection);
      if ((selection != null ? selection.size() : 0) != 0) {
        hasSelectedItems = true;
      } else {
        hasSelectedItems = false;
      }
    } else {
      hasSelectedItems = false;
    }
    long actionsFlags = dirtyFlags & 0x1c88L;
    boolean showListActions;
    if (actionsFlags != 0L) {
      // True only when not in edit mode, not searching and fileList is non-empty. Edit mode alone
      // hides iconSort and iconMore even when there are files.
      showListActions = notSearching ? hasSelectedItems : false;
    } else {
      showListActions = false;
    }
    if ((dirtyFlags & 0x1808L) != 0L) {
      // searchPanel and iconBack are shown only in edit mode.
      ViewExtensionsKt.bindVisible(searchPanel, editMode, null);
      ViewExtensionsKt.bindVisible(iconBack, editMode, null);
    }
    if ((dirtyFlags & 0x1820L) != 0L) {
      TextBindingAdapters.setText(searchInput, searchKeyword);
      ViewExtensionsKt.bindVisible(iconSearch, hasSearchKeyword, null);
    }
    if ((0x1000L & dirtyFlags) != 0L) {
      // Set only on a full refresh, because callback is a final field and never needs rebinding.
      TextBindingAdapters.setTextChangeListener(searchInput, callback);
    }
    if ((0x1a00L & dirtyFlags) != 0L) {
      iconBack.setSelected(allSelected);
    }
    if ((dirtyFlags & 0x1800L) != 0L) {
      // Keeping null here on a null view model passes null actions to the views.
      ViewExtensionsKt.bindClick(iconBack, selectAllAction, null);
      ViewExtensionsKt.bindClick(iconSearch, clearQueryAction, null);
      ViewExtensionsKt.bindValueClick(iconSort, sortAction);
      ViewExtensionsKt.bindClick(iconMore, moreAction, null);
      ViewExtensionsKt.bindClick(iconClose, closeCallback, null);
      ViewExtensionsKt.bindClick(frameContainer, storagePermissionAction, null);
      ViewExtensionsKt.bindClick(titleText, selectionPrimaryAction, null);
      ViewExtensionsKt.bindClick(subtitleText, selectionSecondaryAction, null);
    }
    if ((dirtyFlags & 0x1880L) != 0L) {
      this.iconClear.setImageDrawable(searchIcon);
      ViewExtensionsKt.bindVisible(container, isSearching, null);
      ViewExtensionsKt.bindVisible(emptyText, emptyTextVisible, null);
    }
    if (actionsFlags != 0L) {
      ViewExtensionsKt.bindVisible(iconSort, showListActions, null);
      ViewExtensionsKt.bindVisible(iconMore, showListActions, null);
    }
    if ((dirtyFlags & 0x1840L) != 0L) {
      ViewExtensionsKt.bindVisible(leftPanel, itemsEmpty, null);
      // items, itemListener and folderLabelState come from the same branch, so all three are
      // handed over together whenever the list or the view model changes.
      RecyclerViewExtensionsKt.bindItems(fileList, itemListener, items, folderLabelState, null, null, null, null, null, null);
    }
    if ((0x1810L & dirtyFlags) != 0L) {
      ViewExtensionsKt.bindVisible(frameContainer, noStorageAccess, null);
    }
    if (refreshFlags != 0L) {
      com.bumptech.glide.c_2.g0(swipeRefresh, refreshing);
    }
    if ((dirtyFlags & 0x1802L) != 0L) {
      titleText.setEnabled(hasSelection);
      subtitleText.setEnabled(hasSelection);
    }
    if ((dirtyFlags & 0x1804L) != 0L) {
      TextBindingAdapters.setText(emptyText, title);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x1000 alone is enough because every mask in executeBindings includes it.
      mDirtyFlags = 4096L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
    boolean handled = true;
    // Each case maps local field n to bit 1 shifted left by n, and only when fieldId is 0. For
    // example, case 7 (searching) sets 0x80, which matches masks 0x1880 and 0x1c88. Any other
    // fieldId or unknown local field returns false.
    switch (localFieldId) {
      case 0:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 1L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 1:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 2L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 2:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 4L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 3:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 8L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 4:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x10L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 5:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x20L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 6:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x40L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 7:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x80L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 8:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x100L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 9:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x200L;
          }
        } else {
          handled = false;
        }
        return handled;
      case 10:
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x400L;
          }
        } else {
          handled = false;
        }
        return handled;
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is accepted. It stores the view model, sets 0x800 so that all view-model
    // reads run again, and requests a pass. Other ids return false.
    if (1 == variableId) {
      this.viewModel = (PdfFileListVM) variable;
      synchronized (this) {
        mDirtyFlags |= 0x800L;
      }
      notifyChange();
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }
}
