/*
 * Maps the tool card layout's views into CardItemBinding2: a shaped avatar image, six LinearLayout
 * rows and a text view. No data is bound; executeBindings only clears the single dirty bit that
 * invalidateAll sets, and the other overrides accept nothing.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

public final class ToolItemBinding extends CardItemBinding2 {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.avatarImage, 1);
    viewIdMap.put(2131364284, 2);
    viewIdMap.put(R.id.rowTwo, 3);
    viewIdMap.put(R.id.row11, 4);
    viewIdMap.put(R.id.row12, 5);
    viewIdMap.put(R.id.card, 6);
    viewIdMap.put(R.id.rowThree, 7);
    viewIdMap.put(2131363361, 8);
  }

  public ToolItemBinding(View root) {
    // 9 slots: 0 for the root LinearLayout and 1 to 8 from viewIdMap.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, viewIdMap));
  }

  // bindings holds the views of the layout, indexed as in viewIdMap
  private ToolItemBinding(View root, Object[] bindings) {
    // Arguments follow CardItemBinding2's constructor order, so the slots go in as 1, 6, 5, 3, 4,
    // 8, 7, 2; each cast must match the view at that slot.
    super(null, root, (ShapeableImageView) bindings[1],
            (LinearLayout) bindings[6],
            (LinearLayout) bindings[5],
            (LinearLayout) bindings[3],
            (LinearLayout) bindings[4],
            (LinearLayout) bindings[8],
            (LinearLayout) bindings[7],
            (TextView) bindings[2]);
    ((LinearLayout) bindings[0]).setTag(null);
    // Lets DataBindingUtil.getBinding find this binding from the root view.
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int index, Object obj) {
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites the initial -1 with the only bit this binding uses.
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
