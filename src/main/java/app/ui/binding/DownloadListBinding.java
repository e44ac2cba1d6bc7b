/*
 * Binds a download-list layout by resolving its views into a 16-slot array and passing them to the
 * BrowseListBinding superclass, then tracks pending rebinds with one dirty flag. The public
 * constructor maps the root's view tree using sViewsWithIds. The private constructor casts slots
 * into superclass fields, binds the included rows, tags the root and calls invalidateAll. No
 * variables or observed fields exist, so executeBindings only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.tools.web.hi.browser.R;

public final class DownloadListBinding extends BrowseListBinding {
  /**
   * Maps view ids to slot indexes 9 to 15 in the array that mapBindings fills, one slot per id.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.header, 9);
    sViewsWithIds.put(R.id.swipeRefresh, 10);
    sViewsWithIds.put(R.id.recycler, 11);
    sViewsWithIds.put(R.id.fab, 12);
    sViewsWithIds.put(R.id.scrollView, 13);
    sViewsWithIds.put(R.id.root, 14);
    sViewsWithIds.put(2131363134, 15);
  }

  /**
   * -1 sets every bit, so a fresh binding counts as pending until executeBindings zeroes it.
   */
  public long mDirtyFlags = -1L;

  public DownloadListBinding(final View root) {
    // 16 is the array size, one past the highest slot index 15.
    this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
  }

  private DownloadListBinding(final View root, final Object[] bindings) {
    // Slot 9 holds an included header, wrapped through ItemLinearBinding.bind only when present;
    // otherwise the superclass gets null.
    super(null, root, (ConstraintLayout) bindings[14], (FloatingActionButton) bindings[12], bindings[9] != null ? ItemLinearBinding.bind((View) bindings[9]) : null, (ConstraintLayout) bindings[2], (RecyclerView) bindings[11], (ScrollView) bindings[13], (SwipeRefreshLayout) bindings[10]);
    this.contentContainer.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((LinearLayout) bindings[1]).setTag(null);
    // the included rows at 3..8 are bound but not kept
    if (bindings[3] != null) {
      PlaceholderItemBinding.bind((View) bindings[3]);
    }
    if (bindings[4] != null) {
      PlaceholderItemBinding.bind((View) bindings[4]);
    }
    if (bindings[5] != null) {
      PlaceholderItemBinding.bind((View) bindings[5]);
    }
    if (bindings[6] != null) {
      PlaceholderItemBinding.bind((View) bindings[6]);
    }
    if (bindings[7] != null) {
      PlaceholderItemBinding.bind((View) bindings[7]);
    }
    if (bindings[8] != null) {
      PlaceholderItemBinding.bind((View) bindings[8]);
    }
    // Storing this binding under R.id.dataBinding lets later lookups on the root view find it.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any nonzero bit means a rebind is still pending.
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
    // The flag is set before requestRebind so a check made in between already reports pending
    // work.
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
      // With nothing bound, resetting the flag to 0 is all a rebind does.
      mDirtyFlags = 0L;
    }
  }
}
