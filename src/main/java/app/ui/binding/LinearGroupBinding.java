/*
 * Binds a frame holding five linear sections. The sections go to MenuItemsBinding in the order
 * one, frame, two, three, four, five, which does not follow their slot numbers. There are no
 * variables, so a binding pass only clears the single dirty bit.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import com.tools.web.hi.browser.R;

public final class LinearGroupBinding extends MenuItemsBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    VIEW_ID_TAGS.put(R.id.sectionThree, 1);
    VIEW_ID_TAGS.put(R.id.sectionFive, 2);
    VIEW_ID_TAGS.put(R.id.sectionTwo, 3);
    VIEW_ID_TAGS.put(R.id.sectionFour, 4);
    VIEW_ID_TAGS.put(R.id.sectionOne, 5);
  }

  public long mDirtyFlags = -1L;

  public LinearGroupBinding(View root) {
    // Six slots: the five sections take slots 1 to 5 from VIEW_ID_TAGS, and slot 0, cast to
    // FrameLayout, is not in the table.
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, VIEW_ID_TAGS));
  }

  private LinearGroupBinding(View root, Object[] bindings) {
    // Reordering these slots hands a section to the wrong MenuItemsBinding parameter without any
    // error, since all five sections share the LinearLayout type.
    super(null, root, (LinearLayout) bindings[5], (FrameLayout) bindings[0], (LinearLayout) bindings[3], (LinearLayout) bindings[1],
        (LinearLayout) bindings[4], (LinearLayout) bindings[2]);
    this.frame.setTag(null);
    root.setTag(R.id.dataBinding, this);

    // Sets the dirty bit to 0x1 so hasPendingBindings stays true until the first executeBindings.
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
    // Returning false means no observable change is ever reported, so no rebind is scheduled from
    // here.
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
