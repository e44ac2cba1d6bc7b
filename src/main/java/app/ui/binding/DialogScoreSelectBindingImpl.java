/*
 * Connects a layout to DialogScoreSelectBinding. mapBindings fills five slots, and the private
 * constructor passes slots 3 and 4 as the two buttons and slot 0 as the root ConstraintLayout. The
 * superclass stores that root as both buttonContainer and dialogContainer, so clearing
 * dialogContainer's tag clears the root's tag. The binding has no variables, so the dirty flag
 * only marks a pending rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.tools.web.hi.browser.R;

public final class DialogScoreSelectBindingImpl extends DialogScoreSelectBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    // Each ID maps to a slot index; the constructor reads slots 3 and 4 as the positive and
    // negative buttons.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.menuIcon, 1);
    sViewsWithIds.put(2131364284, 2);
    sViewsWithIds.put(R.id.positiveButton2, 3);
    sViewsWithIds.put(R.id.negativeButton2, 4);
  }

  /**
   * -1 keeps hasPendingBindings true until invalidateAll sets 1 and executeBindings clears it.
   */
  public long mDirtyFlags = -1L;

  public DialogScoreSelectBindingImpl(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 5, null, sViewsWithIds));
  }

  private DialogScoreSelectBindingImpl(final View root, final Object[] bindings) {
    super(null, root, (Button) bindings[3], (Button) bindings[4], (ConstraintLayout) bindings[0]);
    this.dialogContainer.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reading under the lock lets this check see flag writes that invalidateAll and
    // executeBindings make from other threads.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }
}
