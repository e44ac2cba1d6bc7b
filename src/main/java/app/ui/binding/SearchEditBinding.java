/*
 * Binds a layout inside a RelativeLayout container that holds two EditText fields, two images, a
 * text view and two buttons. Only the container and the plain views in slots 6 and 10 reach
 * ContainerBinding. The other views are cast for their types and then dropped. The single dirty
 * bit is set by invalidateAll and cleared by executeBindings, because the layout declares no
 * variables.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import com.tools.web.hi.browser.R;

public final class SearchEditBinding extends ContainerBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    VIEW_ID_TAGS.put(R.id.containerInner, 1);
    VIEW_ID_TAGS.put(2131364102, 2);
    VIEW_ID_TAGS.put(2131363340, 3);
    VIEW_ID_TAGS.put(2131362704, 4);
    VIEW_ID_TAGS.put(2131363113, 5);
    VIEW_ID_TAGS.put(2131363263, 6);
    VIEW_ID_TAGS.put(2131363386, 7);
    VIEW_ID_TAGS.put(2131362705, 8);
    VIEW_ID_TAGS.put(2131363114, 9);
    VIEW_ID_TAGS.put(2131363264, 10);
    VIEW_ID_TAGS.put(R.id.positiveButton, 11);
    VIEW_ID_TAGS.put(R.id.negativeButton, 12);
  }

  public long mDirtyFlags = -1L;

  public SearchEditBinding(View root) {
    // 13 slots: indices 1 to 12 come from VIEW_ID_TAGS and slot 0, the container, is filled
    // outside the table. Every index in that table must stay below this count.
    this(root, ViewDataBinding.mapBindings(null, root, 13, null, VIEW_ID_TAGS));
  }

  private SearchEditBinding(View root, Object[] bindings) {
    // Slots 6 and 10 are passed as plain View, so any view type is accepted there. A type mismatch
    // in the container slot throws ClassCastException at construction.
    super(null, root, (RelativeLayout) bindings[0], (View) bindings[6], (View) bindings[10]);
    // views without a field are still checked against their declared types
    Button firstButton = (Button) bindings[11];
    Button secondButton = (Button) bindings[12];
    EditText firstInput = (EditText) bindings[4];
    EditText secondInput = (EditText) bindings[8];
    AppCompatImageView firstImage = (AppCompatImageView) bindings[5];
    AppCompatImageView secondImage = (AppCompatImageView) bindings[9];
    LinearLayout firstRow = (LinearLayout) bindings[1];
    LinearLayout secondRow = (LinearLayout) bindings[3];
    LinearLayout thirdRow = (LinearLayout) bindings[7];
    TextView textView = (TextView) bindings[2];

    ((RelativeLayout) this.container).setTag(null);
    root.setTag(R.id.dataBinding, this);

    // Puts the single dirty bit in place of the initial -1 and schedules a pass that only clears
    // it.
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
    // Returning false tells ViewDataBinding that nothing changed, so no rebind is scheduled.
    return false;
}

@Override
public final boolean setVariable(int variableId, Object variable)  {
        // The layout has no variables, so any id is reported as accepted and the value is
        // discarded.
        boolean variableSet = true;
    return variableSet;
}

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
