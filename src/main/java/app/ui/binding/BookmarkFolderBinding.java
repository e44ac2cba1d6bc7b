/*
 * Binds a BookmarkCreateFolderVM to the folder-creation views: the title view is enabled only
 * while the name is non-empty, the name is written into the input, a text watcher is attached and
 * a debounced click is set on the icon. Changes are kept as bits in dirtyFlags; setVariable,
 * invalidateAll and onFieldChange set bits and request a rebind, and executeBindings takes and
 * clears them under the lock, then applies only the parts those bits cover. Bit 0 marks a change
 * of the name LiveData, bit 1 a new view model and bit 2 a full refresh.
 */
package app.ui.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.NullableLiveData;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.bookmark.BookmarkCreateFolderVM;

public final class BookmarkFolderBinding extends BaseFolderCreateBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public final InputCallback nameWatcher = new InputCallback(this, 1);
  /**
   * Starts with every bit set; the constructor's invalidateAll then overwrites it with 4.
   */
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(2131362547, 4);
    viewIdMap.put(2131364284, 5);
    viewIdMap.put(R.id.divider, 6);
    viewIdMap.put(2131364188, 7);
    viewIdMap.put(2131363312, 8);
    viewIdMap.put(2131364246, 9);
  }

  public BookmarkFolderBinding(View root) {
    // 10 is the slot count: slot 0 for the root, slots 1 to 3 outside viewIdMap, and 4 to 9 from
    // viewIdMap.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 10, null, viewIdMap));
  }

  // bindings holds the views of the layout, indexed as in viewIdMap
  private BookmarkFolderBinding(View root, Object[] bindings) {
    super(null, root, (TextView) bindings[2],
        (EditText) bindings[3],
        (AppCompatImageView) bindings[1],
        (View) bindings[6]);
    this.titleView.setTag(null);
    this.nameInput.setTag(null);
    this.iconView.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    BookmarkCreateFolderVM viewModel = this.viewModel;
    // Masks bits 0 to 2, and any of them means the name is read again. Example: a name change
    // alone gives 1 & 7 = 1, so the text and enabled state are refreshed but the callback and
    // watcher are left as they were.
    long filterFlag = 7L & dirtyFlags;
    boolean hasName = false;
    ZeroArgFunction callbackFun;
    String name;

    if (filterFlag != 0L) {
      // The click callback depends only on the view model, so it is fetched just for bit 1 or bit
      // 2.
      if ((dirtyFlags & 6L) != 0L) {
        CallbackHolder callbackHolder;
        if (viewModel != null) {
          callbackHolder = viewModel.getCallbackHolder();
        } else {
          callbackHolder = null;
        }
        if (callbackHolder != null) {
          callbackFun = callbackHolder.callback;
        } else {
          callbackFun = null;
        }
      } else {
        callbackFun = null;
      }

      NullableLiveData nameLiveData;
      if (viewModel != null) {
        nameLiveData = viewModel.getName();
      } else {
        nameLiveData = null;
      }
      // Registering slot 0 on each pass moves observation to the current view model's name
      // LiveData, which is what later calls onFieldChange with local id 0.
      updateLiveDataRegistration(0, nameLiveData);

      if (nameLiveData != null) {
        name = (String) nameLiveData.getValue();
      } else {
        name = null;
      }
      // the confirm view is only enabled once a name was entered
      hasName = !TextUtils.isEmpty(name);
    } else {
      name = null;
      callbackFun = null;
    }

    if (filterFlag != 0L) {
      // Example: a null or empty name leaves the title view disabled, while "Work" enables it.
      this.titleView.setEnabled(hasName);
      TextBindingAdapters.setText(this.nameInput, name);
    }

    if ((dirtyFlags & 4L) != 0L) {
      // Only the full-refresh bit attaches the watcher, so it is set after construction and not
      // again on each name change.
      TextBindingAdapters.setTextWatcher(this.nameInput, this.nameWatcher);
    }

    if ((dirtyFlags & 6L) != 0L) {
      // A null callback is passed through when the view model or its callback holder is missing.
      ViewExtensionsKt.setDebouncedClick(this.iconView, callbackFun, null);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 1 is the only variable this binding takes; returning false tells the caller the id was
    // not used.
    if (1 == variableId) {
      this.viewModel = (BookmarkCreateFolderVM) variable;
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      notifyChange();
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so any pending bits are replaced by the full-refresh bit, which
      // executeBindings treats as covering everything.
      dirtyFlags = 4L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // Only slot 0, the name LiveData, is observed, so other slots report no change.
    if (localFieldId != 0) {
      return false;
    }
    // the name changed: mark bit 0 dirty
    if (fieldId == 0) {
      synchronized (this) {
        dirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }
}
