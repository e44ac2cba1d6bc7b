package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.ViewStubProxy;

import com.tools.web.hi.browser.ui.about.ScoreViewModel;

/**
 * All view references are final and fixed at construction.
 */
public abstract class ScoreDialogBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    /**
     * The constructor does not set viewModel, so it starts null.
     */
    public ScoreViewModel viewModel;

    public final Button confirmButton;

    public final ConstraintLayout rootLayout;

    public final AppCompatEditText inputField;

    public final TextView titleView;

    public final TextView messageView;

    public final TextView subtitleView;

    public final View divider;

    public final ViewStubProxy topBar;

    public final ViewStubProxy bottomBar;

    static {
        NO_FLAGS = 0;
    }

    public ScoreDialogBinding(
            Object _bindingComponent,
            View root,
            Button confirmButton,
            ConstraintLayout rootLayout,
            AppCompatEditText inputField,
            TextView titleView,
            TextView messageView,
            TextView subtitleView,
            View divider,
            ViewStubProxy topBar,
            ViewStubProxy bottomBar) {
        // topBar and bottomBar keep the ViewStubProxy type exactly as passed in.
        super(_bindingComponent, root, 1);

        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.titleView = titleView;
        this.messageView = messageView;
        this.subtitleView = subtitleView;
        this.divider = divider;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
    }

    public static ScoreDialogBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_score, null, false);
    }

    /** The stub of the rating view, under the name the score dialog uses. */
    public ViewStubProxy getRatingStub() {
        return topBar;
    }

    /** The stub of the select view, under the name the score dialog uses. */
    public ViewStubProxy getSelectStub() {
        return bottomBar;
    }

    /** The confirmButton, under the name the score dialog uses. */
    public Button getBtnConfirm() {
        return confirmButton;
    }

    /** The rootLayout, under the name the score dialog uses for the feedback input area. */
    public ConstraintLayout getClEdt() {
        return rootLayout;
    }
}
