package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.camera.CameraDlgVM;

/**
 * Views of the camera translation dialog (dialog_camera_trans): the result, hint and count texts,
 * the language and share actions, and the banner slot with its divider lines.
 */
public abstract class CameraDialogBinding extends ViewDataBinding {
    public final FrameLayout flBanner;
    public final AppCompatImageView backButton;
    public final AppCompatImageView settingsButton;
    public final LinearLayout bottomLayout;
    public final TextView countText;
    public final TextView hintText;
    public final TextView resultText;
    public final TextView subtitleText;
    public final TextView tvShare;
    public final TextView tvToLang;
    public final View vBannerLine;
    public final View vBannerLine1;
    public final View viewLine;

    public CameraDlgVM viewModel;

    public CameraDialogBinding(Object component, View root, FrameLayout flBanner, AppCompatImageView backButton, AppCompatImageView settingsButton, LinearLayout bottomLayout, TextView countText, TextView hintText, TextView resultText, TextView subtitleText, TextView tvShare, TextView tvToLang, View vBannerLine, View vBannerLine1, View viewLine) {
        super(component, root, 4);
        this.flBanner = flBanner;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.resultText = resultText;
        this.subtitleText = subtitleText;
        this.tvShare = tvShare;
        this.tvToLang = tvToLang;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.viewLine = viewLine;
    }

    public static CameraDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_trans, root, attachToRoot);
    }

    /** The countText, under the name the screens use. */
    public TextView getTvCopyTrans() {
        return countText;
    }

    /** The hintText, under the name the screens use. */
    public TextView getTvFromLang() {
        return hintText;
    }
}
