package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;

/**
 * A binding with no variables and no observed fields. A pass only clears the dirty flag.
 */
public final class TipsItemBinding extends DialogContentBinding {
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These views are found by id into slots 1 to 12. Only some of the slots are passed to the
    // superclass.
    sViewsWithIds.put(2131364284, 1);
    sViewsWithIds.put(2131363152, 2);
    sViewsWithIds.put(2131364065, 3);
    sViewsWithIds.put(2131364066, 4);
    sViewsWithIds.put(2131363391, 5);
    sViewsWithIds.put(2131363245, 6);
    sViewsWithIds.put(2131363390, 7);
    sViewsWithIds.put(2131364067, 8);
    sViewsWithIds.put(2131364068, 9);
    sViewsWithIds.put(2131364069, 10);
    sViewsWithIds.put(2131362444, 11);
    sViewsWithIds.put(2131364218, 12);
  }

  public long mDirtyFlags = -1L;

  public TipsItemBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 13, null, sViewsWithIds));
  }

  private TipsItemBinding(final View root, final Object[] bindings) {
    super(null, root, (TextView) bindings[11], (ShapeableImageView) bindings[2], (ImageView) bindings[6], (LinearLayout) bindings[7], (LinearLayout) bindings[5], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[12]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(2131362644, this);
    // Leaves bit 1 set, so hasPendingBindings stays true until the first executeBindings.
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
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Accepts any id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // Nothing is observed, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0L;
    }
  }
}
