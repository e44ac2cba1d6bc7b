package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holds form views without binding data. Constructor order is the two descriptions, content
 * layout, input, three button rows, then the divider; callers must pass views in that order.
 */
public abstract class FormContentBinding extends ViewDataBinding {
   public static final int NO_VALUE = 0;
   public final View contentDivider;
   public final LinearLayout contentLayout;
   public final EditText inputBox;
   public final LinearLayout layoutBtn1;
   public final LinearLayout layoutBtn2;
   public final LinearLayout layoutBtn3;
   public final TextView tvDes1;
   public final TextView tvDes2;

   /** The contentLayout view, under the name FormBinding uses. */
   public final LinearLayout listSection;

   public FormContentBinding(Object component, View root, TextView tvDes1, TextView tvDes2, LinearLayout contentLayout, EditText inputBox, LinearLayout layoutBtn1, LinearLayout layoutBtn2, LinearLayout layoutBtn3, View contentDivider) {
      super(component, root, 0);
      this.tvDes1 = tvDes1;
      this.tvDes2 = tvDes2;
      this.contentLayout = contentLayout;
      this.listSection = contentLayout;
      this.inputBox = inputBox;
      this.layoutBtn1 = layoutBtn1;
      this.layoutBtn2 = layoutBtn2;
      this.layoutBtn3 = layoutBtn3;
      this.contentDivider = contentDivider;
   }

   public static FormContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      return DataBindingUtil.inflate(inflater, R.layout.dialog_video_report, root, attachToRoot);
   }

    /** The tvDes1, under the name the screens use. */
    public TextView getBtnCancel() {
        return tvDes1;
    }

    /** The tvDes2, under the name the screens use. */
    public TextView getBtnConfirm() {
        return tvDes2;
    }

    /** The inputBox, under the name the screens use. */
    public EditText getEdtContent() {
        return inputBox;
    }

    /** The layoutBtn1, under the name the screens use. */
    public LinearLayout getLlOther() {
        return layoutBtn1;
    }

    /** The layoutBtn2, under the name the screens use. */
    public LinearLayout getLlReport() {
        return layoutBtn2;
    }

    /** The layoutBtn3, under the name the screens use. */
    public LinearLayout getLlUnlike() {
        return layoutBtn3;
    }

    /** The area around the report sheet (the layout's root): a tap there closes it. */
    public View getClReport() {
        return getRoot();
    }
}
