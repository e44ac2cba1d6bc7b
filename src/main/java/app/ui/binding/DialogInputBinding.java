package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the input dialog views without binding data. The constructor takes cancel, ok, input,
 * outer container, close icon, then inner container; callers must pass views in that order, not
 * the field order.
 */
public abstract class DialogInputBinding extends ViewDataBinding {
   public static final int NO_VALUE = 0;
   public final Button cancelButton;
   public final LinearLayout containerInner;
   public final RelativeLayout containerOutside;
   public final AppCompatImageView icCancel;
   public final EditText inputBox;
   public final Button okButton;

   /** The containerOutside view, under the name DialogInputBindingImpl uses. */
   public final RelativeLayout dialogContainer;

   public DialogInputBinding(Object component, View root, Button cancelButton, Button okButton, EditText inputBox, RelativeLayout containerOutside, AppCompatImageView icCancel, LinearLayout containerInner) {
      super(component, root, 0);
      this.cancelButton = cancelButton;
      this.okButton = okButton;
      this.inputBox = inputBox;
      this.containerOutside = containerOutside;
      this.dialogContainer = containerOutside;
      this.icCancel = icCancel;
      this.containerInner = containerInner;
   }

   public static DialogInputBinding inflate(LayoutInflater inflater) {
      return DataBindingUtil.inflate(inflater, R.layout.dialog_rename, null, false);
   }

    /** The cancelButton, under the name the screens use. */
    public Button getBtnCancel() {
        return cancelButton;
    }

    /** The okButton, under the name the screens use. */
    public Button getBtnConfirm() {
        return okButton;
    }

    /** The inputBox, under the name the screens use. */
    public EditText getEtEdit() {
        return inputBox;
    }

    /** The containerOutside, under the name the screens use. */
    public RelativeLayout getFlBg() {
        return containerOutside;
    }

    /** The icCancel, under the name the screens use. */
    public AppCompatImageView getIvClear() {
        return icCancel;
    }
}
