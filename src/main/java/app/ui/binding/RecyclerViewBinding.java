/*
 * Holds a RecyclerView and an overlay view for a data binding layout, with no observable local
 * fields, and inflates R.layout.dialog_language_select through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final View overlayView;

  public RecyclerViewBinding(Object _bindingComponent, View _root, RecyclerView recyclerView, View overlayView) {
    super(_bindingComponent, _root, NO_ID);
    this.recyclerView = recyclerView;
    this.overlayView = overlayView;
  }

  public static final int NO_ID = 0;

  /**
   * The given parent supplies the root's layout params, and attachToRoot true also adds the
   * inflated root to that parent.
   */
  public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_language_select, root, attachToRoot);
  }
}
