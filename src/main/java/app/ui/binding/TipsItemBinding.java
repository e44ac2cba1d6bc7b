/*
 * Binds a tips dialog layout by resolving its views into a 13-slot array and handing ten of them
 * to the DialogContentBinding superclass. The public constructor maps the root's view tree with
 * sViewsWithIds. The private constructor casts each slot to its view type, tags the root and calls
 * invalidateAll. A single dirty flag records pending work, and executeBindings just clears it
 * because no variables are bound.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class TipsItemBinding extends DialogContentBinding {
  /**
   * Maps each view id to its slot, from 1 to 12, in the array mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364284, 1);
    sViewsWithIds.put(R.id.avatarImage, 2);
    sViewsWithIds.put(R.id.messageText, 3);
    sViewsWithIds.put(R.id.positiveText, 4);
    sViewsWithIds.put(R.id.buttonContainer, 5);
    sViewsWithIds.put(R.id.icon, 6);
    sViewsWithIds.put(R.id.contentContainer, 7);
    sViewsWithIds.put(2131364067, 8);
    sViewsWithIds.put(R.id.negativeText, 9);
    sViewsWithIds.put(2131364069, 10);
    sViewsWithIds.put(R.id.titleText, 11);
    sViewsWithIds.put(R.id.extraText, 12);
  }

  /**
   * All bits set initially, so hasPendingBindings is true until the first executeBindings.
   */
  public long mDirtyFlags = -1L;

  public TipsItemBinding(final View root) {
    // 13 is the array size, one past the highest slot 12.
    this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
  }

  private TipsItemBinding(final View root, final Object[] bindings) {
    // Slots are passed in the superclass's parameter order, not slot order, for example title from
    // 11 before avatar from 2.
    super(null, root, (TextView) bindings[11], (ShapeableImageView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[12]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Tagging the root under R.id.dataBinding lets the binding be found again from its view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // Setting the flag to 1 keeps it nonzero, so hasPendingBindings reports true until the
      // rebind runs.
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
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, since nothing is bound to views.
      mDirtyFlags = 0L;
    }
  }
}
