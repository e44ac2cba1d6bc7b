package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.translate.TransVM;

public abstract class TranslateBinding extends ViewDataBinding {
    /**
     * Assigned once in the static block below and always 0.
     */
    public static final int defaultFlag;

    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final View bottomDivider;
    @NonNull
    public final FrameLayout frameEnd;
    @NonNull
    public final FrameLayout frameStart;
    @NonNull
    public final EditText inputText;
    /**
     * The constructor does not set this field, so it stays null until assigned elsewhere.
     */
    public TransVM transViewModel;

    @NonNull
    public final AppCompatImageView iconBack;
    @NonNull
    public final AppCompatImageView iconClear;
    @NonNull
    public final AppCompatImageView iconClose;
    @NonNull
    public final AppCompatImageView iconCopy;
    @NonNull
    public final AppCompatImageView iconHelp;
    @NonNull
    public final AppCompatImageView iconMic;
    @NonNull
    public final AppCompatImageView iconSend;
    @NonNull
    public final AppCompatImageView iconSettings;
    @NonNull
    public final AppCompatImageView iconShare;
    @NonNull
    public final AppCompatImageView iconSpeak;
    @NonNull
    public final AppCompatImageView iconSwap;
    @NonNull
    public final LinearLayout langContainer;
    @NonNull
    public final LinearLayout optionsBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final AppCompatTextView hintLabel;
    @NonNull
    public final View sourceDivider;
    @NonNull
    public final LinearLayout sourceBar;
    @NonNull
    public final TextView sourceText;
    @NonNull
    public final AppCompatTextView sourceLabel;
    @NonNull
    public final View targetDivider;
    @NonNull
    public final LinearLayout targetBar;
    @NonNull
    public final TextView resultText;
    @NonNull
    public final AppCompatTextView targetLabel;

    @NonNull
    public final FrameLayout sourceFrame;
    @NonNull
    public final FrameLayout targetFrame;
    @NonNull
    public final FrameLayout progressFrame;
    @NonNull
    public final ScrollView resultScroll;
    @NonNull
    public final TextView statusText;

    static {
        defaultFlag = 0;
    }

    /** The contentLayout view, under the name TranslateFragmentBinding uses. */
    public final ConstraintLayout contentContainer;

    /** The frameEnd view, under the name TranslateFragmentBinding uses. */
    public final FrameLayout shareLayout;

    /** The iconSwap view, under the name TranslateFragmentBinding uses. */
    public final AppCompatImageView iconLangFrom;

    /** The iconMic view (slot 19), under the name TranslateFragmentBinding uses: its click opens the target language. */
    public final AppCompatImageView iconLangTo;

    /** The sourceBar view, under the name TranslateFragmentBinding uses. */
    public final LinearLayout noAdsContainer;

    /** The targetBar view, under the name TranslateFragmentBinding uses. */
    public final LinearLayout modeOneContainer;

    /** The optionsBar view, under the name TranslateFragmentBinding uses. */
    public final LinearLayout rootLayout;

    /** The resultScroll view, under the name TranslateFragmentBinding uses. */
    public final ScrollView scrollView;

    /** The sourceLabel view, under the name TranslateFragmentBinding uses. */
    public final AppCompatTextView langToText;

    /** The targetLabel view, under the name TranslateFragmentBinding uses. */
    public final AppCompatTextView langFromText;

    /** The hintLabel view, under the name TranslateFragmentBinding uses. */
    public final AppCompatTextView helpText;

    /** The resultText view, under the name TranslateFragmentBinding uses. */
    public final TextView audioText;

    /** The countText view, under the name TranslateFragmentBinding uses. */
    public final TextView swapText;

    /** The targetDivider view, under the name TranslateFragmentBinding uses. */
    public final View overlayView;

    /** The sourceFrame view, under the name TranslateFragmentBinding uses. */
    public final FrameLayout optionsLayout;

    /** The targetFrame view, under the name TranslateFragmentBinding uses. */
    public final FrameLayout translateLayout;

    /** The progressFrame view, under the name TranslateFragmentBinding uses. */
    public final FrameLayout sendLayout;

    /**
     * Arguments are positional and follow this parameter order, not the field order above. Eleven
     * AppCompatImageView parameters sit side by side, so swapping two of them still compiles and
     * binds each field to the other view. The same holds for the TextView, LinearLayout,
     * FrameLayout and View groups.
     */
    public TranslateBinding(
            Object obj, View root,
            LinearLayout langContainer,
            ConstraintLayout contentLayout,
            View divider, FrameLayout frameStart, FrameLayout frameEnd,
            AppCompatImageView iconBack, AppCompatImageView iconCopy, AppCompatImageView iconSwap, AppCompatImageView iconClear,
            AppCompatImageView iconMic, AppCompatImageView iconSpeak, AppCompatImageView iconSend,
            AppCompatImageView iconSettings, AppCompatImageView iconHelp, AppCompatImageView iconShare,
            AppCompatImageView iconClose, LinearLayout sourceBar, LinearLayout targetBar, LinearLayout optionsBar,
            ScrollView resultScroll,
            TextView sourceText, EditText inputText, AppCompatTextView sourceLabel,
            AppCompatTextView targetLabel, AppCompatTextView hintLabel, TextView resultText,
            TextView statusText, TextView countText, View sourceDivider, View targetDivider, FrameLayout sourceFrame,
            FrameLayout targetFrame, FrameLayout progressFrame, View bottomDivider) {
        // The superclass takes root before obj, the reverse of this constructor's first two
        // parameters.
        super(obj, root, 9);
        this.langContainer = langContainer;
        this.contentLayout = contentLayout;
        this.contentContainer = contentLayout;
        this.divider = divider;
        this.frameStart = frameStart;
        this.frameEnd = frameEnd;
        this.shareLayout = frameEnd;
        this.iconBack = iconBack;
        this.iconCopy = iconCopy;
        this.iconSwap = iconSwap;
        this.iconLangFrom = iconSwap;
        this.iconClear = iconClear;
        this.iconMic = iconMic;
        this.iconSpeak = iconSpeak;
        this.iconSend = iconSend;
        this.iconSettings = iconSettings;
        this.iconHelp = iconHelp;
        this.iconLangTo = iconMic;
        this.iconShare = iconShare;
        this.iconClose = iconClose;
        this.sourceBar = sourceBar;
        this.noAdsContainer = sourceBar;
        this.targetBar = targetBar;
        this.modeOneContainer = targetBar;
        this.optionsBar = optionsBar;
        this.rootLayout = optionsBar;
        this.resultScroll = resultScroll;
        this.scrollView = resultScroll;
        this.sourceText = sourceText;
        this.inputText = inputText;
        this.sourceLabel = sourceLabel;
        this.langToText = sourceLabel;
        this.targetLabel = targetLabel;
        this.langFromText = targetLabel;
        this.hintLabel = hintLabel;
        this.helpText = hintLabel;
        this.resultText = resultText;
        this.audioText = resultText;
        this.statusText = statusText;
        this.countText = countText;
        this.swapText = countText;
        this.sourceDivider = sourceDivider;
        this.targetDivider = targetDivider;
        this.overlayView = targetDivider;
        this.sourceFrame = sourceFrame;
        this.optionsLayout = sourceFrame;
        this.targetFrame = targetFrame;
        this.translateLayout = targetFrame;
        this.progressFrame = progressFrame;
        this.sendLayout = progressFrame;
        this.bottomDivider = bottomDivider;
    }

    public static TranslateBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_trans, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /** The iconBack, under the name the screens use. */
    public AppCompatImageView getIvBack() {
        return iconBack;
    }
}
