package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.file.GesturePlayerView;

/**
 * Stores the views of the file player screen.
 */
public abstract class FilePlayerBinding extends androidx.databinding.ViewDataBinding {

    public static final int DEFAULT_ID = 0;
    /**
     * This field holds the FrameLayout passed as root1, not the View handed to the superclass.
     */
    public final FrameLayout root;
    public final ConstraintLayout topBar;
    public final ConstraintLayout bottomBar;
    public final FrameLayout gestureOverlay;
    public final FrameLayout loadingContainer;
    public final FrameLayout bottomContainer;
    public final ConstraintLayout controls;
    public final ShapeableImageView gestureLook;
    public final AppCompatImageView nextButton;
    public final AppCompatImageView playButton;
    public final AppCompatImageView backButton;
    public final AppCompatImageView lockButton;
    public final AppCompatImageView rotateButton;
    public final AppCompatImageView fullscreenButton;
    public final AppCompatImageView speedButton;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;
    public final TextView timeText;
    public final GesturePlayerView playerView;

    /**
     * The parameter order differs from the field declaration order, for example playButton comes
     * before nextButton. Seven parameters are AppCompatImageViews, so a swap still compiles.
     */
    public FilePlayerBinding(
      Object bindingComponent
      , View root
    , FrameLayout root1
        , ConstraintLayout topBar
        , ConstraintLayout bottomBar
        , ConstraintLayout controls
        , FrameLayout gestureOverlay
        , FrameLayout loadingContainer
        , FrameLayout bottomContainer
        , AppCompatImageView playButton
        , AppCompatImageView nextButton
        , ShapeableImageView gestureLook
        , AppCompatImageView lockButton
        , AppCompatImageView rotateButton
        , AppCompatImageView fullscreenButton
        , AppCompatImageView speedButton
        , AppCompatImageView backButton
        , LinearLayout leftPanel
        , LinearLayout rightPanel
        , TextView timeText
        , GesturePlayerView playerView
    ) {
        super(bindingComponent, root, 0);
        // root1 is stored here, while root goes to the superclass.
        this.root = root1;
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.controls = controls;
        this.gestureOverlay = gestureOverlay;
        this.loadingContainer = loadingContainer;
        this.bottomContainer = bottomContainer;
        this.playButton = playButton;
        this.nextButton = nextButton;
        this.gestureLook = gestureLook;
        this.lockButton = lockButton;
        this.rotateButton = rotateButton;
        this.fullscreenButton = fullscreenButton;
        this.speedButton = speedButton;
        this.backButton = backButton;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.timeText = timeText;
        this.playerView = playerView;
    }

    public static FilePlayerBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_browse_video, null, false);
    }

    /** The topBar, under the name the screens use. */
    public ConstraintLayout getClAd() {
        return topBar;
    }

    /** The frame inside clAd that the pause ad is put in (loadingContainer): the ad loader empties the frame it is given. */
    public FrameLayout getFlAd() {
        return loadingContainer;
    }

    /** The close button of the pause-ad box (lockButton); playButton is the mute button (ivMute). */
    public AppCompatImageView getIvClose() {
        return lockButton;
    }

    /** The leftPanel, under the name the screens use. */
    public LinearLayout getRootLayout() {
        return leftPanel;
    }

    /** The playButton, under the name the screens use. */
    public AppCompatImageView getIvMute() {
        return playButton;
    }

    /** The playerView, under the name the player screens use. */
    public GesturePlayerView getViewExoplayer() {
        return playerView;
    }

    /** The backButton, under the name the player screens use. */
    public AppCompatImageView getIvTitleBack() {
        return backButton;
    }

    /** The fullscreenButton, under the name the player screens use (back to the browser). */
    public AppCompatImageView getIvBrowser() {
        return fullscreenButton;
    }

    /** The nextButton, under the name the player screens use (the playlist sheet). */
    public AppCompatImageView getIvList() {
        return nextButton;
    }

    /** The rotateButton, under the name the player screens use (share). */
    public AppCompatImageView getIvShare() {
        return rotateButton;
    }

    /** The mute button (ivMute) under the name the video click handler uses. */
    public AppCompatImageView getVolumeButton() {
        return getIvMute();
    }

    /** The bottomContainer, under the name the player screens use (the frame over the player for audio files). */
    public FrameLayout getPlayerFrame() {
        return bottomContainer;
    }

    /** The same frame as playerFrame (bottomContainer), under the name the audio screen uses: it is moved from the bottom bar into the player. */
    public FrameLayout getFlControls() {
        return bottomContainer;
    }

    /** The gestureLook image, under the name the audio screen uses for the file's cover art. */
    public ShapeableImageView getThumbnailView() {
        return gestureLook;
    }
}
