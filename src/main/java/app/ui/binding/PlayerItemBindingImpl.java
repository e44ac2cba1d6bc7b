/*
 * Binds a short-video row: a ConstraintLayout root with an included controls layout and a media3
 * PlayerView, forwarding the row's ShortVideoItemModel to the controls binding. setVariable stores
 * the item and flags it. executeBindings hands the item to the controls when the item bit or a
 * full rebind is pending. The other overrides pass invalidation, pending checks and the lifecycle
 * owner on to the controls.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.ui.PlayerView;

import app.shortvideo.ui.ShortVideoItemModel;
import com.tools.web.hi.browser.R;

public final class PlayerItemBindingImpl extends PlayerItemBinding {

  public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);
  /**
   * PlayerView has no binding expression but is still needed as a field, so its id is mapped to
   * slot 2 here; slot 1 is the controls include.
   */
  public static final SparseIntArray sViewsWithIds;
  // Bit 0x1: controls, 0x2: item, 0x4: full rebind.
  public long mDirtyFlags = -1L;
  static {
    String[] includeNames = {"item_short_video"};
    INCLUDES.setIncludes(0, includeNames, new int[]{1}, new int[]{R.layout.item_short_video});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.playerView, 2);
  }

  public PlayerItemBindingImpl(View view) {
    this(view, ViewDataBinding.mapBindings(null, view, 3, INCLUDES, sViewsWithIds));
  }

  private PlayerItemBindingImpl(View view, Object[] bindings) {
    super(null, view, (PlayerControlsBinding) bindings[1], (PlayerView) bindings[2]);
    ViewDataBinding containedControls = this.controls;
    if (containedControls != null) {
      setContainedBinding(containedControls);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tags the root view with this binding.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    controls.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (controls.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      this.mItem = (ShortVideoItemModel) variable;
      synchronized(this) {
        mDirtyFlags |= 0x2L;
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
    switch (localFieldId) {
      case 0 :
        return onChangeControls((PlayerControlsBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeControls(PlayerControlsBinding controls, int fieldId) {
    // Only field id 0 raises bit 0x1; any other field id reports no change.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Flags are copied and cleared under the lock, so a setVariable that arrives during this
      // pass sets fresh bits for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ShortVideoItemModel item = this.mItem;
    // 0x6 means item set or full rebind. Example: setVariable(1, model) leaves 0x2, and 0x2 & 0x6
    // is nonzero, so the controls get the model. A controls change leaves only 0x1, which skips
    // setViewModel but still runs the controls' own bindings below.
    if ((dirtyFlags & 0x6L) != 0) {
        this.controls.setViewModel(item);
    }
    executeBindingsOn(controls);
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    controls.setLifecycleOwner(lifecycleOwner);
  }
}
