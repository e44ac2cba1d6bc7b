/*
 * Wraps one of several included row layouts behind one binding. A row has a RelativeLayout or
 * ConstraintLayout root with an icon, text and divider, or it is a loading layout with an
 * animation. The constructor used sets rootType, and getRoot casts the stored root group by that
 * code: 0 and 2 go to RelativeLayout, 1 and every other value to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import viewbinding.BindingRoot;

public final class IncludedLayoutBinding implements BindingRoot {

    /**
     * Set to 3 by the loading constructor, 2 by the RelativeLayout constructor, and to whatever
     * the caller passes in the general constructor.
     */
    public final int rootType;
    public final ViewGroup rootGroup;
    @NonNull
    public final TextView textView;
    @NonNull
    public final View iconView;
    @NonNull
    public final View dividerView;

    public final RelativeLayout asRelativeLayout() {
        // Both branches cast the same way, so rootType does not change the result; a root that is
        // not a RelativeLayout throws ClassCastException here.
        switch (rootType) {
            case 0:
                return (RelativeLayout) rootGroup;
            default:
                return (RelativeLayout) rootGroup;
        }
    }

    public final ConstraintLayout asConstraintLayout() {
        switch (rootType) {
            case 1:
                return (ConstraintLayout) rootGroup;
            default:
                return (ConstraintLayout) rootGroup;
        }
    }

    @NonNull
    @Override
    public final View getRoot() {
        // Example: the loading constructor sets rootType 3, which reaches the default branch and
        // returns the root as a ConstraintLayout.
        switch (rootType) {
            case 0:
                return asRelativeLayout();
            case 1:
                return asConstraintLayout();
            case 2:
                return asRelativeLayout();
            default:
                return asConstraintLayout();
        }
    }


    public IncludedLayoutBinding(
            @NonNull ConstraintLayout rootGroup,
            @NonNull ConstraintLayout layoutView,
            @NonNull LottieAnimationView animationView,
            @NonNull TextView textView) {
        this.rootType = 3;
        this.rootGroup = rootGroup;
        // The loading layout has no icon or divider: the two view fields hold the layout and its animation.
        this.iconView = layoutView;
        this.dividerView = animationView;
        this.textView = textView;
    }

    public IncludedLayoutBinding(
            @NonNull ViewGroup rootGroup,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView textView,
            @NonNull View dividerView,
            int rootType) {
        // No range check is made, so the value must match the real class of rootGroup: 0 or 2
        // needs a RelativeLayout, anything else a ConstraintLayout.
        this.rootType = rootType;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.textView = textView;
    }

    public IncludedLayoutBinding(
            @NonNull RelativeLayout rootGroup,
            @NonNull View dividerView,
            @NonNull AppCompatImageView iconView,
            @NonNull TextView textView) {
        this.rootType = 2;
        this.rootGroup = rootGroup;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.textView = textView;
    }
}
