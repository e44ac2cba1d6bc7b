/*
 * Abstract binding for the focus demo screen that keeps an icon and a Lottie animation view as
 * final fields, with a public viewModel field, and inflates its layout through DataBindingUtil.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import com.tools.web.hi.browser.ui.focus.FocusDemoVM;

public abstract class FocusDemoBinding extends androidx.databinding.ViewDataBinding  {

    public static final int ZERO;
    static {
        ZERO = 0;
    }
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final com.airbnb.lottie.LottieAnimationView animation;
    public FocusDemoVM viewModel;

    public FocusDemoBinding(Object _bindingComponent, View _root
        , androidx.appcompat.widget.AppCompatImageView icon
        , com.airbnb.lottie.LottieAnimationView animation
        ) {
        super(_bindingComponent, _root, 0);
        this.icon = icon;
        this.animation = animation;
    }

    public static FocusDemoBinding inflate(LayoutInflater inflater) {
        // A null parent and false attach give a detached root. The return type implies a cast, so
        // the layout must produce a FocusDemoBinding subclass or a ClassCastException follows.
        return DataBindingUtil.inflate(inflater, R.layout.activity_focus_demo, null, false);
    }
}
