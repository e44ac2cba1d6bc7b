/*
 * Holds the views of the camera translation screen as final fields, filled once by the constructor
 * from arguments a concrete subclass passes in. Screens create it through inflate, which inflates
 * the camera layout with data binding. The remaining methods hand back those same views under
 * other names, or look the banner slot up on the root each time it is asked for. The viewModel
 * field is the only mutable state, and nothing here assigns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView;
import com.tools.web.hi.browser.ui.translate.camera.CameraVM;
import com.tools.web.hi.browser.ui.translate.camera.NoteImageView;

public abstract class CameraBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Always 0: the static block sets it and nothing else here writes it.
     */
    public static final int DEFAULT_FLAGS;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public CameraVM viewModel;
    public final LinearLayout bottomBar;
    public final FrameLayout captureFrame;
    public final LinearLayout controlsLayout;
    public final FrameLayout leftPanel;
    public final TextView hintText;
    public final AppCompatImageView flashButton;
    public final AppCompatImageView switchButton;
    public final AppCompatImageView noteButton;
    public final NoteImageView noteView;
    public final AppCompatImageView backButton;
    public final AppCompatImageView galleryButton;
    public final AppCompatImageView shutterButton;
    public final View dimView;
    public final View focusView;
    public final View gridView;
    public final View overlayView;
    public final ProgressBar progressBar;
    public final FrameLayout rightPanel;
    public final ConstraintLayout rootLayout;
    public final FrameLayout previewFrame;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AutoFitTextureView textureView;
    public final AppCompatImageView zoomInButton;
    public final AppCompatImageView zoomOutButton;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Each field takes its view straight from an argument, and the argument order differs from the
     * field declaration order, so a subclass must pass each view in the position named here rather
     * than in field order.
     */
    public CameraBinding(final Object o, final View view, final LinearLayout controlsLayout, final ConstraintLayout rootLayout, final FrameLayout previewFrame, final FrameLayout captureFrame, final AppCompatImageView flashButton, final AppCompatImageView switchButton, final AppCompatImageView noteButton, final NoteImageView noteView, final AppCompatImageView backButton, final AppCompatImageView galleryButton, final AppCompatImageView shutterButton, final View focusView, final View gridView, final View dimView, final View overlayView, final LinearLayout bottomBar, final AppCompatImageView zoomInButton, final AppCompatImageView zoomOutButton, final ProgressBar progressBar, final AutoFitTextureView textureView, final AppCompatTextView titleText, final AppCompatTextView subtitleText, final TextView hintText, final FrameLayout leftPanel, final FrameLayout rightPanel) {
        // The 9 tells ViewDataBinding how many observable slots to reserve for this binding.
        super(o, view, 9);
        this.controlsLayout = controlsLayout;
        this.rootLayout = rootLayout;
        this.previewFrame = previewFrame;
        this.captureFrame = captureFrame;
        this.flashButton = flashButton;
        this.switchButton = switchButton;
        this.noteButton = noteButton;
        this.noteView = noteView;
        this.backButton = backButton;
        this.galleryButton = galleryButton;
        this.shutterButton = shutterButton;
        this.focusView = focusView;
        this.gridView = gridView;
        this.dimView = dimView;
        this.overlayView = overlayView;
        this.bottomBar = bottomBar;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.progressBar = progressBar;
        this.textureView = textureView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.hintText = hintText;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
    }

    public static CameraBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToParent false, the root is not added to any container, so
        // the caller must attach getRoot() itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_camera_trans, null, false);
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        // Searched anew on every call rather than cached; findViewById gives null when the root
        // holds no view with this id, so callers should check the result.
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The preview TextureView, under the name the screens use. */
    public AutoFitTextureView getTexture() {
        return textureView;
    }

    /** The leftPanel, under the name the screens use. */
    public FrameLayout getTopBar() {
        // Returns the same view as getToolPanel, so both names act on one panel.
        return leftPanel;
    }

    /**
     * The leftPanel (slot 5 of CameraBindingImpl), under the name CameraBindingImpl uses: it clears the tag
     * of every other tagged view under its own name, and gives controlsLayout its own click.
     */
    public FrameLayout getToolPanel() {
        return leftPanel;
    }
}
