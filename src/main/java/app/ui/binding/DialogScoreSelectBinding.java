package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base for a two-button row. It declares no view model field, so nothing here depends on
 * bound data.
 */
public abstract class DialogScoreSelectBinding extends ViewDataBinding {

    public final Button positiveButton;

    public final Button negativeButton;

    public final ConstraintLayout buttonContainer;

    /** The buttonContainer (the layout's root), under the name DialogScoreSelectBindingImpl uses. */
    public final ConstraintLayout dialogContainer;

    public DialogScoreSelectBinding(Object _bindingComponent, View _root, Button positiveButton, Button negativeButton, ConstraintLayout buttonContainer) {
        // The three views are stored as given and never reassigned.
        super(_bindingComponent, _root, 0);
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.buttonContainer = buttonContainer;
        this.dialogContainer = buttonContainer;
    }

    /** The positiveButton, under the name the score dialog uses. */
    public Button getBtnGood() {
        return positiveButton;
    }

    /** The negativeButton, under the name the score dialog uses. */
    public Button getBtnNotGood() {
        return negativeButton;
    }
}
