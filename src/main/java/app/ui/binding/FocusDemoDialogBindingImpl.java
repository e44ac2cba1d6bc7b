/*
 * Wires a dialog's two buttons and its root layout to click handlers taken from a
 * FocusDemoDialogVM. setVariable and invalidateAll only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, then applies the
 * handlers. The constructor maps the inflated view tree into an array once, hands the bound views
 * to the superclass and calls invalidateAll, so the first pass applies every binding.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.focus.FocusDemoDialogVM;

import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import focus.DemoDialogItems;

public final class FocusDemoDialogBindingImpl extends FocusDemoDialogBinding {

  /**
   * Maps layout view ids to array slots 3 to 6 for views that carry no binding expression; of
   * these slots only 3 reaches the superclass.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Bit 0x1: viewModel, 0x2: full rebind.
  public long mDirtyFlags = -1L;
  static {
    sViewsWithIds.put(R.id.viewLine, 3);
    sViewsWithIds.put(2131364295, 4);
    sViewsWithIds.put(R.id.animation, 5);
    sViewsWithIds.put(R.id.subtitleText2, 6);
  }

  public FocusDemoDialogBindingImpl(View view) {
    // The array has 7 slots: 0 to 2 hold the tagged root layout and the two buttons, and 3 to 6
    // come from sViewsWithIds.
    this(view, ViewDataBinding.mapBindings(null, view, 7, null, sViewsWithIds));
  }

  private FocusDemoDialogBindingImpl(View view, Object[] bindings) {
    super(null, view, (Button) bindings[1], (Button) bindings[2], (ConstraintLayout) bindings[0],
        (View) bindings[3]);
    // mapBindings needed these tags only to find the views, so they are cleared once the views are
    // in their fields.
    this.negativeButton.setTag(null);
    this.positiveButton.setTag(null);
    this.rootLayout.setTag(null);
    // Tags the root view with this binding.
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // Variable id 1 is the only one this layout accepts; any other id returns false so the caller
    // knows nothing was set.
    if (1 == variableId) {
      this.viewModel = (FocusDemoDialogVM) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    // This binding registers no observable fields, so no field change can mark anything dirty.
    switch (localFieldId) {
      default :
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    FocusDemoDialogVM viewModel = this.viewModel;
    // Handlers are reloaded only for a new viewModel (0x1) or a full rebind (0x2); no other bit
    // exists here.
    long viewModelFlags = dirtyFlags & 0x3L;
    ActionAdapter viewModelClickHandlerFirstItem;
    ActionAdapter viewModelClickHandlerSecondItem;

    if (viewModelFlags != 0) {
            DemoDialogItems viewModelClickHandler;
            if (viewModel != null) {
                viewModelClickHandler = viewModel.getClickHandler();
            } else {
                viewModelClickHandler = null;
            }

            if (viewModelClickHandler != null) {
                viewModelClickHandlerFirstItem = viewModelClickHandler.firstItem;
                viewModelClickHandlerSecondItem = viewModelClickHandler.secondItem;
            } else {
                // A null view model and a null click handler both end here, so each view is given
                // a null action.
                viewModelClickHandlerSecondItem = null;
                viewModelClickHandlerFirstItem = null;
            }
    } else {
        viewModelClickHandlerSecondItem = null;
        viewModelClickHandlerFirstItem = null;
    }
    if (viewModelFlags != 0) {
        // The negative button takes the second item, while the positive button and the whole root
        // layout share the first item.
        ViewExtensionsKt.setDebouncedClick(this.negativeButton, viewModelClickHandlerSecondItem, null);
        ViewExtensionsKt.setDebouncedClick(this.positiveButton, viewModelClickHandlerFirstItem, null);
        ViewExtensionsKt.setDebouncedClick(this.rootLayout, viewModelClickHandlerFirstItem, null);
    }
  }
}
