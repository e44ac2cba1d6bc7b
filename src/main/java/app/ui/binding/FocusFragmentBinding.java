package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tools.web.hi.browser.ui.focus.FocusVM;

/**
 * Twenty views plus a focus view model, with no observable local fields.
 */
public abstract class FocusFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout menuLayout;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final AppCompatImageView scanIcon;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final ConstraintLayout urlLayout;

  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatImageView flashIcon;

  @NonNull
  public final LottieAnimationView cameraAnimation;

  @NonNull
  public final ConstraintLayout scanLayout;

  @NonNull
  public final ConstraintLayout tabsLayout;

  @NonNull
  public final AppCompatImageView tabsIcon;

  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final AppCompatImageView menuIcon;

  @NonNull
  public final LottieAnimationView scanAnimation;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AppCompatImageView urlIcon;

  @NonNull
  public final AppCompatImageView galleryIcon;

  @Bindable
  public FocusVM mFocusViewModel;

  /** The closeIcon view, under the name FocusBinding uses. */
  public final AppCompatImageView callbackButton;

  /** The urlIcon view, under the name FocusBinding uses. */
  public final AppCompatImageView fourthButton;

  /** The scanIcon view, under the name FocusBinding uses. */
  public final AppCompatImageView firstButton;

  /**
   * Parameters are grouped by type and differ from field declaration order. With eight
   * AppCompatImageView and five ConstraintLayout parameters, a swapped argument compiles silently.
   */
  public FocusFragmentBinding(Object _bindingComponent, View _root, Button closeButton,
      ConstraintLayout tabsLayout, ConstraintLayout urlLayout, ConstraintLayout menuLayout,
      ConstraintLayout cameraLayout, ConstraintLayout scanLayout, FrameLayout previewContainer,
      AppCompatImageView closeIcon, AppCompatImageView tabsIcon, AppCompatImageView urlIcon,
      AppCompatImageView menuIcon, AppCompatImageView cameraIcon, AppCompatImageView scanIcon,
      AppCompatImageView flashIcon, AppCompatImageView galleryIcon, LottieAnimationView cameraAnimation,
      LottieAnimationView scanAnimation, PreviewView previewView, TextView hintText, View overlayView) {
    // NO_ID is the local field count of zero.
    super(_bindingComponent, _root, NO_ID);
    this.closeButton = closeButton;
    this.tabsLayout = tabsLayout;
    this.urlLayout = urlLayout;
    this.menuLayout = menuLayout;
    this.cameraLayout = cameraLayout;
    this.scanLayout = scanLayout;
    this.previewContainer = previewContainer;
    this.closeIcon = closeIcon;
    this.callbackButton = closeIcon;
    this.tabsIcon = tabsIcon;
    this.urlIcon = urlIcon;
    this.fourthButton = urlIcon;
    this.menuIcon = menuIcon;
    this.cameraIcon = cameraIcon;
    this.scanIcon = scanIcon;
    this.firstButton = scanIcon;
    this.flashIcon = flashIcon;
    this.galleryIcon = galleryIcon;
    this.cameraAnimation = cameraAnimation;
    this.scanAnimation = scanAnimation;
    this.previewView = previewView;
    this.hintText = hintText;
    this.overlayView = overlayView;
  }

  /**
   * Zero, used above as the observable field count.
   */
  public static final int NO_ID = 0;

    /** The tabsLayout, under the name the screens use. */
    public ConstraintLayout getFlashOpenButton() {
        return tabsLayout;
    }

    /** The banner slot of the layout, looked up by its id. */
    public FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /**
     * The scan line's container, under the name the screens use: scanLayout, which the scanner moves
     * down and shows in turn with the flash hint (AnimationToggleListener). Not urlLayout: that is
     * the root (slot 0 of FocusBinding), and hiding it would hide the whole screen.
     */
    public ConstraintLayout getScanMoveContainer() {
        return scanLayout;
    }
}
