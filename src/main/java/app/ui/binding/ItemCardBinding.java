/*
 * Binds a card layout with three rows of icons, titles and subtitles, plus header and action
 * views. Only four views reach ItemBinding: the action view, the root layout, a subtitle view and
 * a divider line. The other views are found and cast but not kept. No observables are registered,
 * so onFieldChange never reports a change. One dirty bit, set by invalidateAll and cleared by
 * executeBindings, is the only binding state.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.tools.web.hi.browser.R;

public final class ItemCardBinding extends ItemBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    VIEW_ID_TAGS.put(R.id.viewLine, 1);
    VIEW_ID_TAGS.put(R.id.addButton, 2);
    VIEW_ID_TAGS.put(2131364284, 3);
    VIEW_ID_TAGS.put(2131362498, 4);
    VIEW_ID_TAGS.put(R.id.firstRowIcon, 5);
    VIEW_ID_TAGS.put(R.id.firstLabel, 6);
    VIEW_ID_TAGS.put(2131364115, 7);
    VIEW_ID_TAGS.put(2131362499, 8);
    VIEW_ID_TAGS.put(R.id.secondRowIcon, 9);
    VIEW_ID_TAGS.put(R.id.secondLabel, 10);
    VIEW_ID_TAGS.put(2131364116, 11);
    VIEW_ID_TAGS.put(R.id.thirdRow, 12);
    VIEW_ID_TAGS.put(R.id.thirdRowIcon, 13);
    VIEW_ID_TAGS.put(R.id.thirdRowTitle, 14);
    VIEW_ID_TAGS.put(R.id.thirdRowSubtitle, 15);
    VIEW_ID_TAGS.put(R.id.actionButton, 16);
    VIEW_ID_TAGS.put(R.id.subtitleView3, 17);
  }

  public long mDirtyFlags = -1L;

  public ItemCardBinding(View root) {
    // 18 slots: slots 1 to 17 come from VIEW_ID_TAGS and slot 0 is filled outside the table. A
    // view given index 18 would need this count raised to 19.
    this(root, ViewDataBinding.mapBindings(null, root, 18, null, VIEW_ID_TAGS));
  }

  private ItemCardBinding(View root, Object[] bindings) {
    // The slot numbers here decide which view each ItemBinding parameter receives. If a layout
    // view's type differs from its cast, the constructor throws ClassCastException while the
    // binding is being built.
    super(null, root, (AppCompatTextView) bindings[16], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[17],
        (View) bindings[1]);
    // views without a field are still checked against their declared types
    ConstraintLayout firstRow = (ConstraintLayout) bindings[4];
    ConstraintLayout secondRow = (ConstraintLayout) bindings[8];
    ConstraintLayout thirdRow = (ConstraintLayout) bindings[12];
    AppCompatImageView firstRowIcon = (AppCompatImageView) bindings[5];
    AppCompatImageView secondRowIcon = (AppCompatImageView) bindings[9];
    AppCompatImageView thirdRowIcon = (AppCompatImageView) bindings[13];
    AppCompatImageView headerImage = (AppCompatImageView) bindings[2];
    TextView firstRowSubtitle = (TextView) bindings[7];
    TextView secondRowSubtitle = (TextView) bindings[11];
    TextView thirdRowSubtitle = (TextView) bindings[15];
    TextView headerText = (TextView) bindings[3];
    TextView firstRowTitle = (TextView) bindings[6];
    TextView secondRowTitle = (TextView) bindings[10];
    TextView thirdRowTitle = (TextView) bindings[14];

    // Clears the tag that mapping used to place this view, once the view sits in its slot.
    this.layout.setTag(null);
    root.setTag(R.id.dataBinding, this);

    // Sets the single dirty bit, so hasPendingBindings reports true until the first
    // executeBindings clears it.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public final void invalidateAll() {
synchronized(this) {
        mDirtyFlags = 0x1L;
}
        requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int index) {
    // No observable is ever registered, so no field change arrives and no rebind follows from one.
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
    return variableSet;
}

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
