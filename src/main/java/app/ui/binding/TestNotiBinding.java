/*
 * Abstract binding for the test-notification screen that holds a view model slot and inflates
 * activity_test_notify without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.about.TestNotiVM;

public abstract class TestNotiBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  public TestNotiVM viewModel;

  /**
   * Takes root before component, unlike the other bindings here, and passes them to super in its
   * own order.
   */
  public TestNotiBinding(View root, Object component) {
    super(component, root, 0);
  }

  public static TestNotiBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_test_notify, null, false);
  }
}
