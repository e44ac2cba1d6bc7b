/*
 * Serves as the abstract base binding for the dialog_dplk layout. It holds final references to a
 * button, a root ConstraintLayout, two image views, two text views and two plain views. Subclasses
 * such as DialogBinding cast these from the mapped view array and pass them to the constructor.
 * inflate returns the binding that DataBindingUtil creates for that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

public abstract class HostHolder
extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    public final Button actionButton;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView iconStart;
    public final AppCompatImageView iconEnd;
    public final TextView titleText;
    public final TextView subtitleText;
    public final View dividerView;
    public final View footerView;

    public HostHolder(Object object, View view, Button actionButton, ConstraintLayout rootLayout, AppCompatImageView iconStart, AppCompatImageView iconEnd, TextView titleText, TextView subtitleText, View dividerView, View footerView) {
        // Passes 0 as the local field count, since nothing is observed at this level.
        super((Object)object, view, 0);
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.iconStart = iconStart;
        this.iconEnd = iconEnd;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dividerView = dividerView;
        this.footerView = footerView;
    }

    /** The action button, under the name the feature guide dialog uses. */
    public Button getBtnSubmit() {
        return actionButton;
    }

    /** The root layout, under the name the feature guide dialog uses. */
    public ConstraintLayout getClDplk() {
        return rootLayout;
    }

    public static HostHolder inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the inflated root stays detached and the
        // caller must add it.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_dplk, null, false);
    }
}
