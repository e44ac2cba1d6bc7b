/*
 * Holds the confirm dialog's button and two text views, which a subclass passes in and this class
 * keeps as final fields, plus one extra getter for the button.
 */
package app.ui.binding;

import android.view.View;

public abstract class ConfirmDialogBinding extends androidx.databinding.ViewDataBinding  {

    public static final int ZERO;
    static {
        ZERO = 0;
    }
    public final android.widget.Button confirmButton;

    public ConfirmDialogBinding(Object _bindingComponent, View _root
        , android.widget.Button confirmButton
        , android.widget.TextView titleText
        , android.widget.TextView messageText
        ) {
        // The 0 is the number of observable-field slots reserved in ViewDataBinding, so this base
        // tracks no observed values itself.
        super(_bindingComponent, _root, 0);
        this.confirmButton = confirmButton;
        this.titleText = titleText;
        this.messageText = messageText;
    }
    public final android.widget.TextView titleText;
    public final android.widget.TextView messageText;

    /** The confirmButton, under the name the screens use. */
    public android.widget.Button getBtnConfirm() {
        return confirmButton;
    }
}
