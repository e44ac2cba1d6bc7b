/*
 * Binds a DownloadDateVM's date LiveData to a single text view inside a LinearLayout row. The view
 * model is kept in the textView field inherited from OneTextBinding. The dirty bits follow the
 * same scheme as the other bindings: bit 0 for a date change, bit 1 for a new view model, bit 2
 * for a full refresh, and any of the three makes executeBindings re-read the date.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.binding.TextBindingAdapters;
import app.common.bind.NullableLiveData;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadDateVM;

public final class DownloadDateBinding extends OneTextBinding {

  public long dirtyFlags = -1L;
  public final TextView dateView;

  public DownloadDateBinding(View root) {
    this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 2, null, null));
  }

  // bindings[0] is the root layout, bindings[1] the date text
  private DownloadDateBinding(View root, Object[] bindings) {
    // No views are passed up; this class keeps its own dateView.
    super(root, null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.dateView = (TextView) bindings[1];
    this.dateView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlag;
    synchronized (this) {
      dirtyFlag = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // setVariable stores the view model in textView, so it is read back here with a cast.
    DownloadDateVM viewModel = (DownloadDateVM) this.textView;
    String value = null;
    long bitIndex = 7L;
    // Example: a date change sets bit 0, so 1 & 7 = 1 and the text is re-read; with no view model
    // the value stays null and the text is set from null.
    long filterFlag = dirtyFlag & bitIndex;
    if (filterFlag != 0L) {
      NullableLiveData liveData = viewModel != null ? viewModel.getDateState() : null;
      // Re-registering slot 0 on each pass switches observation to the current view model's
      // LiveData.
      updateLiveDataRegistration(0, liveData);
      if (liveData != null) {
        value = (String) liveData.getValue();
      }
    }
    if (filterFlag != 0L) {
      TextBindingAdapters.setText(this.dateView, value);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final boolean setVariable(int index, Object value) {
    boolean hasChange = true;
    if (1 == index) {
      DownloadDateVM viewModel = (DownloadDateVM) value;
      this.textView = viewModel;
      synchronized (this) {
        this.dirtyFlags |= 2L;
      }
      notifyChange();
      this.requestRebind();
    } else {
      hasChange = false;
    }
    return hasChange;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Overwrites any pending bits with the full-refresh bit.
      this.dirtyFlags = 4L;
    }
    this.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int index, Object value, int type) {
    boolean changed = false;
    if (index != 0) {
      return false;
    }
    // the date state changed: mark bit 0 dirty
    if (type == 0) {
      synchronized (this) {
        this.dirtyFlags |= 1L;
        changed = true;
      }
    }
    return changed;
  }
}
