package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.focus.FocusGuideVM;

public abstract class FocusGuideBinding extends ViewDataBinding {

    public static final int MODE_DEFAULT = 0;
    public  final Button button;
    public  final FrameLayout frameLayout;
    public  final AppCompatImageView icon;
    public  final LottieAnimationView lottieView;
    public  final LottieAnimationView lottieViewAlt;
    public  final View divider;
    public FocusGuideVM viewModel;

    /**
     * Arguments are stored by position regardless of their names: the button, header frame, close
     * icon, two animation views, divider and animator, in that order.
     */
    public FocusGuideBinding(Object bindingComponent, View v, Button tab_close_button,
        FrameLayout frameLayout_header,
        AppCompatImageView ai_clawer_dialog_close_icon,
        LottieAnimationView ai_robot_glass_default_el, LottieAnimationView firstLottie,
        View line_dl_option_divider, ViewAnimator varidator) {
        super(bindingComponent, v, 0);
        button = tab_close_button;
        frameLayout = frameLayout_header;
        icon = ai_clawer_dialog_close_icon;
        lottieView = ai_robot_glass_default_el;
        lottieViewAlt = firstLottie;
        divider = line_dl_option_divider;
        animator = varidator;
    }
    /**
     * Declared after the constructor but still final, so the constructor must assign it.
     */
    public final ViewAnimator animator;

    public static FocusGuideBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_focus_guide, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /** The button, under the name the screens use. */
    public Button getBtnNext() {
        return button;
    }

    /** The lottieView, under the name the screens use. */
    public LottieAnimationView getLottie0() {
        return lottieView;
    }

    /** The lottieViewAlt, under the name the screens use. */
    public LottieAnimationView getLottie1() {
        return lottieViewAlt;
    }

    /** The animator, under the name the screens use. */
    public ViewAnimator getViewFlipper() {
        return animator;
    }
}
