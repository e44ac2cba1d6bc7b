/*
 * Binds a dialog layout with labels, an input field and positive and negative buttons by finding
 * its views once and handing them to InputDialogBinding's constructor. The layout has no
 * variables, so the dirty-flag cycle uses a single bit. invalidateAll sets that bit and asks for a
 * rebind, and executeBindings only clears it.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import com.tools.web.hi.browser.R;

public final class EditDialogBinding extends InputDialogBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    VIEW_ID_TAGS.put(R.id.viewLine, 1);
    VIEW_ID_TAGS.put(R.id.featureLayout, 2);
    VIEW_ID_TAGS.put(R.id.firstLabel, 3);
    VIEW_ID_TAGS.put(R.id.bannerLayout, 4);
    VIEW_ID_TAGS.put(R.id.secondLabel, 5);
    VIEW_ID_TAGS.put(2131364284, 6);
    VIEW_ID_TAGS.put(R.id.inputField, 7);
    VIEW_ID_TAGS.put(R.id.positiveButton, 8);
    VIEW_ID_TAGS.put(R.id.negativeButton, 9);
  }

  public long mDirtyFlags = -1L;

  public EditDialogBinding(View root) {
    // mapBindings fills a 10-slot array. Slots 1 to 9 come from VIEW_ID_TAGS and slot 0 is not in
    // the table, so this count must stay above the highest index in that table.
    this(root, ViewDataBinding.mapBindings(null, root, 10, null, VIEW_ID_TAGS));
  }

  private EditDialogBinding(View root, Object[] bindings) {
    super(null, root, (Button) bindings[8], (Button) bindings[9], (ConstraintLayout) bindings[2], (ConstraintLayout) bindings[4],
        (ConstraintLayout) bindings[0], (EditText) bindings[7], (TextView) bindings[6], (View) bindings[1]);
    // views without a field are still checked against their declared types
    TextView firstLabel = (TextView) bindings[3];
    TextView secondLabel = (TextView) bindings[5];

    this.bottomLayout.setTag(null);
    // Registering the binding on the root lets DataBindingUtil.getBinding find it again from the
    // view.
    root.setTag(R.id.dataBinding, this);

    // Replaces the initial -1 with 0x1 and schedules the first pass, which has nothing to bind
    // beyond clearing the bit.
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
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
        // With no variables in the layout, every id is reported as set and the value is dropped.
        boolean variableSet = true;
    return variableSet;
}

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
