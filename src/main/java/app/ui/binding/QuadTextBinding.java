/*
 * Abstract binding that exposes the four text views of the permission-tips layout. Its inflate
 * method hands the work to DataBindingUtil, which returns the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class QuadTextBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public QuadTextBinding(Object component, View root, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText) {
    // Zero local fields: nothing in this layout is observed.
    super(component, root, 0);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  /**
   * root and attachToRoot follow LayoutInflater rules; when attachToRoot is true the tree is added
   * to root at once.
   */
  public static QuadTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.layout_permission_tips, root, attachToRoot);
  }
}
