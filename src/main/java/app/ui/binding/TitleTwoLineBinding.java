/*
 * Holds the two text views and the divider of the dialog_quit_notify layout, and also reaches the
 * text views through button-named getters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleTwoLineBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final View divider;
    public final TextView subtitleText;
    public final TextView titleText;

    public TitleTwoLineBinding(final Object _bindingComponent, final View _root, final TextView titleText,
            final TextView subtitleText, final View divider) {
        // Zero local observable slots: nothing here is observed.
        super(_bindingComponent, _root, 0);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    public static TitleTwoLineBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_quit_notify, root, attachToRoot);
    }

    /** The titleText, under the name the screens use. */
    public TextView getBtnCancel() {
        // Same instance as titleText; this binding has no separate cancel view.
        return titleText;
    }

    /** The subtitleText, under the name the screens use. */
    public TextView getBtnConfirm() {
        // Same instance as subtitleText.
        return subtitleText;
    }
}
