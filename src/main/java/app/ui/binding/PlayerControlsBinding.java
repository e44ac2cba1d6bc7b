/*
 * Holds the views of a short-video controls layout and a field for the ShortVideoItemModel they
 * show. The constructor only copies the given views into final fields and passes 5 to the base
 * class as its count of observable local fields. How the model is applied to the views is left to
 * setViewModel, which this class declares but does not implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.shortvideo.ui.ShortVideoItemModel;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Views of the short video player's controls (the include in item_short_video_media and
 * item_short_video_yt): cover and source images, the info and tool rows, the loading and playing
 * animations, the seek bar and the title, subtitle, time and duration texts.
 */
public abstract class PlayerControlsBinding extends ViewDataBinding {
    public final AppCompatImageView ivCover;
    public final ImageView ivInfoMask;
    public final ShapeableImageView ivMediaSource;
    public final AppCompatImageView ivPic;
    public final LinearLayout actionLayout;
    public final LinearLayout container;
    public final LinearLayout contentLayout;
    public final LinearLayout footerLayout;
    public final LinearLayout llInfo;
    public final LinearLayout toolsLayout;
    public final LottieAnimationView lotLoading;
    public final LottieAnimationView lotPlaying;
    public final SeekBar seek;
    public final View divider;
    public final TextView durationText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final TextView titleText;

    /**
     * Public and non-final, and this class never writes it, so it stays null until something
     * assigns it.
     */
    public ShortVideoItemModel viewModel;

    /**
     * Each argument is stored as given, with no null check. Several parameters share a type, so
     * passing two LinearLayouts or two TextViews in swapped order would compile but bind the wrong
     * views.
     */
    public PlayerControlsBinding(Object component, View root, AppCompatImageView ivCover, ImageView ivInfoMask, ShapeableImageView ivMediaSource, AppCompatImageView ivPic, LinearLayout actionLayout, LinearLayout container, LinearLayout contentLayout, LinearLayout footerLayout, LinearLayout llInfo, LinearLayout toolsLayout, LottieAnimationView lotLoading, LottieAnimationView lotPlaying, SeekBar seek, View divider, TextView durationText, TextView subtitleText, TextView timeText, TextView titleText) {
        // 5 is the number of local fields the base class can observe, which bounds the indices
        // that reach onFieldChange.
        super(component, root, 5);
        this.ivCover = ivCover;
        this.ivInfoMask = ivInfoMask;
        this.ivMediaSource = ivMediaSource;
        this.ivPic = ivPic;
        this.actionLayout = actionLayout;
        this.container = container;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.llInfo = llInfo;
        this.toolsLayout = toolsLayout;
        this.lotLoading = lotLoading;
        this.lotPlaying = lotPlaying;
        this.seek = seek;
        this.divider = divider;
        this.durationText = durationText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.titleText = titleText;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and which of the fields
     * above it updates.
     */
    public abstract void setViewModel(ShortVideoItemModel viewModel);

    /** The divider, under the name the screens use. */
    public View getExoProgress() {
        // Returns the same instance as the divider field, so a change made through either name
        // affects one view.
        return divider;
    }
}
