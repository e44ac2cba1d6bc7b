package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binding with no bound expressions. Views are resolved once, and executeBindings only clears the
 * dirty flags.
 */
public final class BrowserFragmentBinding extends SwipeListBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(2131363233, 1);
    viewIdMap.put(2131363234, 2);
    viewIdMap.put(2131363236, 3);
    viewIdMap.put(2131363903, 4);
    viewIdMap.put(2131363746, 5);
    viewIdMap.put(2131362765, 6);
    viewIdMap.put(2131364332, 7);
    viewIdMap.put(2131362789, 8);
  }

  public BrowserFragmentBinding(View root) {
    // 9 slots: index 0 is the root ConstraintLayout, and 1 to 8 come from viewIdMap.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, viewIdMap));
  }

  // bindings holds the views of the layout, indexed as in viewIdMap
  private BrowserFragmentBinding(View root, Object[] bindings) {
    // Arguments follow SwipeListBinding's parameter order, not the index order (6, 8, 1, 2, 3, 5,
    // 4, 7). The image views at 1, 2 and 3 share a type, so a swap still compiles.
    super(null, root, (FloatingActionButton) bindings[6],
            (FrameLayout) bindings[8],
            (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[2],
            (AppCompatImageView) bindings[3],
            (RecyclerView) bindings[5],
            (SwipeRefreshLayout) bindings[4],
            (View) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(2131362644, this);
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
    // Returns true for every id without storing anything.
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
