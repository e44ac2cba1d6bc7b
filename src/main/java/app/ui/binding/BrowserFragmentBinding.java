/*
 * Maps the browser fragment layout's views (fab, banner frame, three icons, list, swipe refresh,
 * banner line) into SwipeListBinding's fields. It binds no data, so executeBindings just clears
 * the dirty bits and hasPendingBindings reports whether an invalidation is still waiting.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tools.web.hi.browser.R;

public final class BrowserFragmentBinding extends SwipeListBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.fourthIcon, 1);
    viewIdMap.put(R.id.imageTwo, 2);
    viewIdMap.put(R.id.rightIcon, 3);
    viewIdMap.put(R.id.swipeRefresh, 4);
    viewIdMap.put(R.id.recycler, 5);
    viewIdMap.put(R.id.fab, 6);
    viewIdMap.put(R.id.v_banner_line, 7);
    viewIdMap.put(R.id.fl_banner, 8);
  }

  public BrowserFragmentBinding(View root) {
    // 9 slots: 0 for the root layout and 1 to 8 from viewIdMap; each cast in the constructor must
    // match the view type at that slot or it throws ClassCastException.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 9, null, viewIdMap));
  }

  // bindings holds the views of the layout, indexed as in viewIdMap
  private BrowserFragmentBinding(View root, Object[] bindings) {
    super(null, root, (FloatingActionButton) bindings[6],
            (FrameLayout) bindings[8],
            (AppCompatImageView) bindings[1],
            (AppCompatImageView) bindings[2],
            (AppCompatImageView) bindings[3],
            (RecyclerView) bindings[5],
            (SwipeRefreshLayout) bindings[4],
            (View) bindings[7]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding find it again
    // from the root view.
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
    // No variables exist here, so any id is accepted and nothing is stored.
    return true;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // 1 is the only bit in use; it stays set until the next executeBindings clears it.
      this.dirtyFlags = 1L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
