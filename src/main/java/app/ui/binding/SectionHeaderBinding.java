/*
 * Maps the section header layout's views into ItemBaseBinding: a text view, the root LinearLayout,
 * two subtitle texts and a divider line. It binds no data, so its dirty bits only record whether
 * an invalidation is still pending.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.tools.web.hi.browser.R;

public final class SectionHeaderBinding extends ItemBaseBinding {

  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.viewLine, 1);
    viewIdMap.put(2131364284, 2);
    viewIdMap.put(R.id.subtitleText2, 3);
    viewIdMap.put(R.id.actionButton, 4);
    viewIdMap.put(R.id.subtitleView3, 5);
  }

  public SectionHeaderBinding(View root) {
    // 6 slots: 0 for the root and 1 to 5 from viewIdMap.
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 6, null, viewIdMap));
  }

  // bindings holds the views of the layout, indexed as in viewIdMap
  private SectionHeaderBinding(View root, Object[] bindings) {
    // Arguments follow ItemBaseBinding's constructor order, not slot order: 4, 0, 3, 5, 1; slot 2
    // is looked up but not passed on.
    super(null, root,
            (TextView) bindings[4],
            (LinearLayout) bindings[0],
            (TextView) bindings[3],
            (TextView) bindings[5],
            (View) bindings[1]);
    this.container.setTag(null);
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
    // Any id is accepted and nothing is stored, as no variables exist here.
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
