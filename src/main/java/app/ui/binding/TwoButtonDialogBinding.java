/*
 * Holds the dual-button dialog's root and its four child views, all supplied by whoever calls the
 * public constructor; nothing here looks views up or checks them for null, so each value is stored
 * as passed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the two-button dialog (layout_dialog_dual): title, message, cancel and confirm.
 */
public final class TwoButtonDialogBinding implements viewbinding.BindingRoot {
    private final FrameLayout rootView;
    public final Button btnCancel;
    public final Button btnConfirm;
    public final TextView messageText;
    public final TextView titleText;

    public TwoButtonDialogBinding(FrameLayout rootView, Button btnCancel, Button btnConfirm, TextView messageText,
            TextView titleText) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * Declared as returning FrameLayout, so callers of this class get the root without a cast.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
