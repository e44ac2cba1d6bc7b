/*
 * Groups the title, message and two buttons of the common dialog layout into one data-binding
 * object. The static inflate builds it from that layout through DataBindingUtil. The getters hand
 * the buttons out under the names the screens call them by.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DialogButtonsBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    @NonNull
    public final Button positiveButton;

    @NonNull
    public final Button negativeButton;

    @NonNull
    public final TextView messageText;
    
    @NonNull
    public final TextView titleText;

    public DialogButtonsBinding(final Object o, @NonNull final View view, @NonNull final Button positiveButton, @NonNull final Button negativeButton, @NonNull final TextView messageText, @NonNull final TextView titleText) {
        // The third base argument is the number of observable fields the binding watches; zero
        // means this dialog watches none.
        super(o, view, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    public static DialogButtonsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the caller must add
        // the returned root view to a parent.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_common, root, attachToRoot);
    }

    /** The positiveButton, under the name the screens use. */
    public Button getBtnCancel() {
        return positiveButton;
    }

    /** The negativeButton, under the name the screens use. */
    public Button getBtnConfirm() {
        return negativeButton;
    }
}
