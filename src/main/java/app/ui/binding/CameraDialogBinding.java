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
 * Views of the camera translation dialog (dialog_camera_trans): the language names, the recognised
 * text and the translation, their read-aloud buttons, the copy and share buttons, and the banner slot
 * with its divider lines. The parameters come in the order CameraDlgBinding hands the views over, the
 * order of its setTag calls for the views with a binding tag: subtitleText (slot 1, the source
 * language name), hintText (2, the recognised text), countText (4, the target language name) and
 * resultText (5, the translation); tvCopyTrans (11) and tvShare (12) are views with an id alone.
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
    public final TextView tvCopyTrans;
    public final TextView tvShare;
    /** The target language name (countText): a tap expands the translation. */
    public final TextView tvToLang;
    public final View vBannerLine;
    public final View vBannerLine1;
    public final View viewLine;

    public CameraDlgVM viewModel;

    public CameraDialogBinding(Object component, View root, FrameLayout flBanner, AppCompatImageView backButton, AppCompatImageView settingsButton, LinearLayout bottomLayout, TextView tvCopyTrans, TextView subtitleText, TextView hintText, TextView tvShare, TextView countText, TextView resultText, View vBannerLine, View vBannerLine1, View viewLine) {
        super(component, root, 4);
        this.flBanner = flBanner;
        this.backButton = backButton;
        this.settingsButton = settingsButton;
        this.bottomLayout = bottomLayout;
        this.countText = countText;
        this.hintText = hintText;
        this.resultText = resultText;
        this.subtitleText = subtitleText;
        this.tvCopyTrans = tvCopyTrans;
        this.tvShare = tvShare;
        this.tvToLang = countText;
        this.vBannerLine = vBannerLine;
        this.vBannerLine1 = vBannerLine1;
        this.viewLine = viewLine;
    }

    public static CameraDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_camera_trans, root, attachToRoot);
    }

    /** The source language name (subtitleText), under the name the screens use: a tap expands the recognised text. */
    public TextView getTvFromLang() {
        return subtitleText;
    }
}
