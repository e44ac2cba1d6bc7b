/*
 * Holds the login dialog's container, text and divider views in final fields, built by the static
 * inflate from the dialog_login layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

public abstract class LoginDialogBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    public LoginDialogVM mViewModel;
    public final RelativeLayout dialogContainer;
    public final TextView loginText;
    public final View divider;

    static {
        DEFAULT_STATE = 0;
    }

    public LoginDialogBinding(Object obj, View view, RelativeLayout relativeLayout, TextView textView, View view2) {

        // 1 is the number of local observable slots this binding may register; the view model
        // field starts null since nothing here assigns it.
        super(obj, view, 1);
        this.dialogContainer = relativeLayout;
        this.loginText = textView;
        this.divider = view2;
    }

    public static LoginDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_login, root, attachToRoot);
    }
}
