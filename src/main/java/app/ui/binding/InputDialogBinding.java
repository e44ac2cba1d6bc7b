/*
 * Holds the views of a dialog layout: three ConstraintLayout sections, a message text, an input
 * field, a divider, and cancel and confirm buttons. inflate builds it through DataBindingUtil with
 * the parent and the attach flag passed straight through. No variables or observables are
 * declared, so the binding only hands out view references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

public abstract class InputDialogBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public final android.widget.Button cancelButton;
    public final android.widget.Button confirmButton;
    public final android.widget.EditText inputField;
    public final android.widget.TextView messageText;
    public final androidx.constraintlayout.widget.ConstraintLayout bottomLayout;
    public final androidx.constraintlayout.widget.ConstraintLayout middleLayout;
    public final android.view.View divider;
    public final androidx.constraintlayout.widget.ConstraintLayout topLayout;

    static {
        NONE = 0;
    }

    public InputDialogBinding(Object _bindingComponent, android.view.View _root, android.widget.Button cancelButton, android.widget.Button confirmButton, androidx.constraintlayout.widget.ConstraintLayout topLayout, androidx.constraintlayout.widget.ConstraintLayout middleLayout, androidx.constraintlayout.widget.ConstraintLayout bottomLayout, android.widget.EditText inputField, android.widget.TextView messageText, android.view.View divider) {
        // There are zero local observable fields, and each view reference is final and set once
        // here.
        super(_bindingComponent, _root, 0);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.inputField = inputField;
        this.messageText = messageText;
        this.divider = divider;
    }

    public static InputDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root. With a null root, the
        // layout params of the layout's root element are not applied.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_news_report, root, attachToRoot);
    }

    /** The dialog's message text, under the name the input dialog uses. */
    public android.widget.TextView getTitleView() {
        return messageText;
    }
}
