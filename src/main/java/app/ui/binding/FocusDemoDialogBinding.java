/*
 * Holds typed references to the two buttons, the container and the divider of the
 * dialog_focus_demo layout, plus a view model slot. The constructor stores each button and the
 * container under two field names that point to the same object. inflate() builds the binding via
 * DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.focus.FocusDemoDialogVM;

public abstract class FocusDemoDialogBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final Button cancelBtn;
    public final ConstraintLayout container;
    public final Button confirmBtn;
    public final View divider;

    public FocusDemoDialogVM viewModel;

    static {
        NO_FLAGS = 0;
    }

    /** The cancelBtn view, under the name FocusDemoDialogBindingImpl uses. */
    public final Button negativeButton;

    /** The confirmBtn view, under the name FocusDemoDialogBindingImpl uses. */
    public final Button positiveButton;

    /** The container view, under the name FocusDemoDialogBindingImpl uses. */
    public final ConstraintLayout rootLayout;

    /**
     * Argument order is cancel button, confirm button, container, divider. If that order changes,
     * both alias fields of each view must change with it.
     */
    public FocusDemoDialogBinding(Object obj, View view, Button button, Button button2, ConstraintLayout constraintLayout, View view2) {
        super(obj, view, 0);
        this.cancelBtn = button;
        this.negativeButton = button;
        this.confirmBtn = button2;
        this.positiveButton = button2;
        this.container = constraintLayout;
        this.rootLayout = constraintLayout;
        this.divider = view2;
    }

    public static FocusDemoDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When root is null, attachToRoot has no effect and the caller adds the view itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_focus_demo, root, attachToRoot);
    }
}
