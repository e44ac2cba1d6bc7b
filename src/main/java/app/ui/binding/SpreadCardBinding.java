package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.home.widget.SpreadView;

/**
 * Views of the speak dialog (dialog_speak): the spreading voice animation, its texts and icons, and
 * the banner slot with its divider lines.
 */
public abstract class SpreadCardBinding extends ViewDataBinding {
    public final FrameLayout flBanner;
    public final FrameLayout flContent;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivIcon;
    public final LinearLayoutCompat actionsLayout;
    public final LottieAnimationView lottieView;
    public final SpreadView spreadView;
    public final TextView tvDesc;
    public final TextView tvTip;
    public final TextView tvTitle;
    public final View vBannerLine;
    public final View vBannerLine2;

    public SpreadCardBinding(Object component, View root, FrameLayout flBanner, FrameLayout flContent, AppCompatImageView ivClose, AppCompatImageView ivIcon, LinearLayoutCompat actionsLayout, LottieAnimationView lottieView, SpreadView spreadView, TextView tvDesc, TextView tvTip, TextView tvTitle, View vBannerLine, View vBannerLine2) {
        super(component, root, 0);
        this.flBanner = flBanner;
        this.flContent = flContent;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.actionsLayout = actionsLayout;
        this.lottieView = lottieView;
        this.spreadView = spreadView;
        this.tvDesc = tvDesc;
        this.tvTip = tvTip;
        this.tvTitle = tvTitle;
        this.vBannerLine = vBannerLine;
        this.vBannerLine2 = vBannerLine2;
    }

    /** The spreading voice animation, under the name the voice input uses. */
    /** The upper banner divider (vBannerLine2), under the name the screens use. */
    public View getVBannerLineTop() {
        return vBannerLine2;
    }

    public SpreadView getListeningView() {
        return spreadView;
    }
}
