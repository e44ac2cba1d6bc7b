/*
 * Abstract binding over a title and a subtitle text view, with no inflate helper of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  public final TextView titleText;

  public final TextView subtitleText;

  public TwoTextBinding(Object component, View root, TextView titleText, TextView subtitleText) {
    super(component, root, 0);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

    /** The titleText, under the name the screens use. */
    public TextView getBtnOk() {
        // Returns titleText, so a caller treating the result as an OK button acts on the title
        // view.
        return titleText;
    }
}
