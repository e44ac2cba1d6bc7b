/*
 * Abstract data binding base holding one extra view and a bindable BaseViewModel; its constructor
 * takes the local field count first and the binding component last, and reorders them for the
 * base.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.base.BaseViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
  @NonNull
  public final View rootView;

  @Bindable
  public BaseViewModel viewModel;

  public ViewModelBinding(int _localFieldCount, View _root, View rootView, Object _bindingComponent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootView = rootView;
  }
}
