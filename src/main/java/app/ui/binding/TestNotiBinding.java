package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.about.TestNotiVM;

/**
 * Holds only the view model; this layout exposes no named views.
 */
public abstract class TestNotiBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  public TestNotiVM mViewModel;

  public TestNotiBinding(View root, Object component) {
    super(component, root, 0);
  }
}
