/*
 * Abstract binding for the browser tools dialog that holds its rows, toggle switches, labels and
 * panels along with a ToolsDialogVM slot. The inflate method builds it from dialog_tools through
 * DataBindingUtil, which returns the concrete subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.web.ToolsDialogVM;

public abstract class ToolsDialogBinding extends ViewDataBinding {

  public static final int BINDING_ID = 0;

  /**
   * Public and non-final, and null until something assigns it.
   */
  public ToolsDialogVM viewModel;

  public final AppCompatImageView backButton;

  public final LinearLayout firstRow;

  public final LinearLayout secondRow;

  public final LinearLayout thirdRow;

  public final LinearLayout fourthRow;

  public final RelativeLayout firstToggleRow;

  public final RelativeLayout secondToggleRow;

  public final SwitchCompat firstSwitch;

  public final SwitchCompat secondSwitch;

  public final TextView firstLabel;

  public final TextView secondLabel;

  public final RelativeLayout firstPanel;

  public final RelativeLayout secondPanel;

  public ToolsDialogBinding(Object component, View root,
      AppCompatImageView backButton, LinearLayout firstRow,
      LinearLayout secondRow, LinearLayout thirdRow, LinearLayout fourthRow,
      RelativeLayout firstToggleRow, RelativeLayout secondToggleRow,
      SwitchCompat firstSwitch, SwitchCompat secondSwitch, TextView firstLabel,
      TextView secondLabel, RelativeLayout firstPanel,
      RelativeLayout secondPanel) {
    // Three local fields are reserved, so up to three observed values can mark this binding dirty.
    super(component, root, 3);
    this.backButton = backButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.firstToggleRow = firstToggleRow;
    this.secondToggleRow = secondToggleRow;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
  }

  /**
   * With attachToRoot true the inflated tree joins root immediately, and the binding object is
   * returned rather than root.
   */
  public static ToolsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_tools, root, attachToRoot);
  }
}
