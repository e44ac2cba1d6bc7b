/*
 * Abstract data binding base for a layout with one final AppCompatTextView and a bindable
 * LabelValue, passing 0 as the local field count.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.aihub.LabelValue;

public abstract class TextViewBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView titleView;

  @Bindable
  public LabelValue viewModel;

  public TextViewBinding(Object _bindingComponent, View _root, AppCompatTextView titleView) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
  }
}
