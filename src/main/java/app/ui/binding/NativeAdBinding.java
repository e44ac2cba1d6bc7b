/*
 * View-binding holder, without data binding, for several layouts that differ in root type. Each of
 * its three constructors fills the same ten View fields plus rootGroup, and layoutType records
 * which root was used so getRoot can cast it back. bind wires a RelativeLayout player-control
 * layout as type 2, inflate builds the news row as type 1, and verifyRequiredViews only checks
 * that a native ad layout has its views. The typed getters cast the generic fields back, so each
 * one holds only for the layoutType whose constructor filled that field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.DefaultTimeBar;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.mitavio.sdk.api.nativead.AdIconView;
import com.mitavio.sdk.api.nativead.MediaView;
import com.tools.web.hi.browser.R;

import viewbinding.BindingRoot;

/**
 * View binding shared by several layouts; {@link #layoutType} tells which
 * kind of root view {@link #rootGroup} is.
 */
public final class NativeAdBinding implements BindingRoot {

    // Concrete types depend on the layout, so the views are kept as View.
    public final View actionImage;
    public final View adContainer;
    public final View clickOverlay;
    public final View closeButton;
    public final View durationText;
    public final View iconImage;
    public final View lottieView;
    public final View thumbnail;
    public final View timeBar;
    public final View titleText;
    public final ViewGroup rootGroup;
    /**
     * 0 means a ConstraintLayout root, 1 a LinearLayout root, and 2 or 3 a RelativeLayout root, as
     * getRoot casts them; any other value is treated as RelativeLayout.
     */
    public final int layoutType;

    /**
     * Generic constructor: every view is stored under the field of the same name, and the caller
     * chooses layoutType.
     */
    public NativeAdBinding(ViewGroup root, View titleText, View iconImage, View closeButton, View actionImage, View clickOverlay, View durationText, View timeBar, View thumbnail, View lottieView, View adContainer, int layoutType) {
        this.layoutType = layoutType;
        this.rootGroup = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.actionImage = actionImage;
        this.clickOverlay = clickOverlay;
        this.durationText = durationText;
        this.timeBar = timeBar;
        this.thumbnail = thumbnail;
        this.lottieView = lottieView;
        this.adContainer = adContainer;
    }

    /**
     * News-row constructor: layoutType is fixed at 1 and parameters are stored by position, not by
     * name. For example, thumbnail goes to closeButton, logo to actionImage, actionImg to
     * iconImage and overlay to clickOverlay, and the getters at the end rely on this pairing.
     */
    public NativeAdBinding(LinearLayout root, AppCompatImageView title, ShapeableImageView thumbnail, ShapeableImageView logo, AppCompatImageView actionImg, RelativeLayout statusBadge, TextView adTitle, TextView skipClose, TextView skipView, TextView badgeText, View overlay) {
        this.layoutType = 1;
        this.rootGroup = root;
        this.titleText = title;
        this.closeButton = thumbnail;
        this.actionImage = logo;
        this.iconImage = actionImg;
        this.durationText = statusBadge;
        this.timeBar = adTitle;
        this.thumbnail = skipClose;
        this.lottieView = skipView;
        this.adContainer = badgeText;
        this.clickOverlay = overlay;
    }

    /**
     * bind uses this constructor with layoutType 2, and there adContainer receives the same
     * RelativeLayout as root.
     */
    public NativeAdBinding(RelativeLayout root, TextView titleText, View iconImage, View closeButton, View actionImage, View durationText, View timeBar, View thumbnail, View lottieView, RelativeLayout adContainer, View clickOverlay, int layoutType) {
        this.layoutType = layoutType;
        this.rootGroup = root;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.closeButton = closeButton;
        this.actionImage = actionImage;
        this.durationText = durationText;
        this.timeBar = timeBar;
        this.thumbnail = thumbnail;
        this.lottieView = lottieView;
        this.adContainer = adContainer;
        this.clickOverlay = clickOverlay;
    }

    public static NativeAdBinding bind(@NonNull View view) {
        // id is overwritten just before each lookup. When the nested chain stops at a null result,
        // the value left in id is what the exception message turns into a resource name.
        int id = 2131362721;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.exo_duration);
        if (titleText != null) {
            id = 2131362726;
            AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362726);
            if (iconImage != null) {
                id = 2131362740;
                AppCompatImageView closeButton = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362740);
                if (closeButton != null) {
                    id = 2131362741;
                    AppCompatImageView actionImage = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362741);
                    if (actionImage != null) {
                        id = 2131362744;
                        TextView durationText = (TextView) ViewBindings.findChildViewById(view, R.id.exo_position);
                        if (durationText != null) {
                            id = 2131362746;
                            DefaultTimeBar timeBar = (DefaultTimeBar) ViewBindings.findChildViewById(view, R.id.exo_progress);
                            if (timeBar != null) {
                                id = 2131362750;
                                AppCompatImageView thumbnail = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362750);
                                if (thumbnail != null) {
                                    id = 2131363404;
                                    LottieAnimationView lottieView = (LottieAnimationView) ViewBindings.findChildViewById(view, 2131363404);
                                    if (lottieView != null) {
                                        // Cast of the root itself: a root that is not a
                                        // RelativeLayout throws ClassCastException rather than the
                                        // missing-view exception.
                                        RelativeLayout root = (RelativeLayout) view;
                                        id = 2131364379;
                                        View clickOverlay = ViewBindings.findChildViewById(view, 2131364379);
                                        if (clickOverlay != null) {
                                            // Reached only when all nine lookups succeed; any null
                                            // falls through to the throw below.
                                            return new NativeAdBinding(root, titleText, iconImage, closeButton,
                                                    actionImage, durationText, timeBar, thumbnail, lottieView, root,
                                                    clickOverlay, 2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the exception carries the resource name rather
        // than the number.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public final RelativeLayout getRelativeRoot() {
        // Every branch casts to RelativeLayout, so calling this when layoutType is 0 or 1 throws
        // ClassCastException.
        switch (layoutType) {
            case 2: return (RelativeLayout) rootGroup;
            case 3: return (RelativeLayout) rootGroup;
            default: return (RelativeLayout) rootGroup;
        }
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Example: a binding from inflate has layoutType 1 and returns the LinearLayout, while one
        // from bind has type 2 and goes through getRelativeRoot.
        switch (layoutType) {
            case 0: return (ConstraintLayout) rootGroup;
            case 1: return (LinearLayout) rootGroup;
            case 2: return getRelativeRoot();
            case 3: return getRelativeRoot();
            default: return getRelativeRoot();
        }
    }

    /**
     * Throws if one of the views the native ad layout needs is missing.
     */
    public static void verifyRequiredViews(@NonNull View view) {
        // Same fail-fast pattern as bind: nine lookups in a fixed order with id tracking the
        // latest one. Nothing is stored or returned when all of them succeed.
        int id = 2131361876;
        Button adButton = (Button) ViewBindings.findChildViewById(view, 2131361876);
        if (adButton != null) {
            id = 2131361883;
            TextView adTitle = (TextView) ViewBindings.findChildViewById(view, 2131361883);
            if (adTitle != null) {
                id = 2131361890;
                TextView adBody = (TextView) ViewBindings.findChildViewById(view, 2131361890);
                if (adBody != null) {
                    id = 2131361897;
                    AdIconView adAppIcon = (AdIconView) ViewBindings.findChildViewById(view, 2131361897);
                    if (adAppIcon != null) {
                        id = 2131361905;
                        MediaView adMedia = (MediaView) ViewBindings.findChildViewById(view, 2131361905);
                        if (adMedia != null) {
                            id = 2131361912;
                            TextView adSocialContext = (TextView) ViewBindings.findChildViewById(view, 2131361912);
                            if (adSocialContext != null) {
                                id = 2131362633;
                                CardView adCard3 = (CardView) ViewBindings.findChildViewById(view, 2131362633);
                                if (adCard3 != null) {
                                    id = 2131362637;
                                    CardView adCard2 = (CardView) ViewBindings.findChildViewById(view, 2131362637);
                                    if (adCard2 != null) {
                                        id = 2131363778;
                                        RelativeLayout cl = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363778);
                                        if (cl != null) {
                                            // This cast still throws ClassCastException when the
                                            // checked view is not a RelativeLayout.
                                            RelativeLayout nativeAdView = (RelativeLayout) view;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates the news mid page's news row (item_news, the row NewsItemDelegate binds as its ItemNewsBinding:
     * layoutType 1, with a LinearLayout root).
     */
    @NonNull
    public static NativeAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the parent's layout params are applied without
        // attaching the row. Attachment then happens through addView, which throws
        // NullPointerException if attachToParent is true and parent is null.
        LinearLayout root = (LinearLayout) inflater.inflate(com.tools.web.hi.browser.R.layout.item_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Each findViewById result is inferred as the type of its constructor parameter, so a view
        // of another type throws ClassCastException here, while a missing id passes null through.
        // Example of the pairing: ivImage ends up in actionImage and iv_icon in iconImage.
        return new NativeAdBinding(root, root.findViewById(com.tools.web.hi.browser.R.id.iv_image),
                root.findViewById(com.tools.web.hi.browser.R.id.ivIcon), root.findViewById(com.tools.web.hi.browser.R.id.ivImage),
                root.findViewById(com.tools.web.hi.browser.R.id.iv_icon), root.findViewById(com.tools.web.hi.browser.R.id.detailLayout),
                root.findViewById(com.tools.web.hi.browser.R.id.tvContent), root.findViewById(com.tools.web.hi.browser.R.id.tv_name),
                root.findViewById(com.tools.web.hi.browser.R.id.tv_subtitle), root.findViewById(com.tools.web.hi.browser.R.id.tvTitle),
                root.findViewById(com.tools.web.hi.browser.R.id.vLine));
    }

    /** The actionImage, under the name the player screens use for the player's orientation button. */
    public final android.widget.ImageView getExoPlayOrientation() {
        // Works for both bind, which stores an AppCompatImageView here, and inflate, which stores
        // a ShapeableImageView, since both are ImageViews.
        return (android.widget.ImageView) actionImage;
    }

    /** The closeButton, under the name the player screens use for the player's lock button. */
    public final android.widget.ImageView getExoPlayLock() {
        // For a bind result this is an AppCompatImageView; in a news row closeButton holds the
        // ivIcon view, typed as ShapeableImageView, which is also an ImageView.
        return (android.widget.ImageView) closeButton;
    }

    /** The news row's image views (layoutType 1), under the names its delegate uses. */
    public AppCompatImageView getIvImageWh() {
        // Returns the iv_image view from inflate. For a bind result titleText is a TextView, and
        // this cast throws ClassCastException.
        return (AppCompatImageView) titleText;
    }

    public com.google.android.material.imageview.ShapeableImageView getIvPic() {
        // Returns the ivImage view stored through the logo parameter. A bind result's actionImage
        // is an AppCompatImageView, not a ShapeableImageView, so the cast fails there.
        return (com.google.android.material.imageview.ShapeableImageView) actionImage;
    }

    public AppCompatImageView getIvType() {
        // Returns the iv_icon view, stored through the actionImg parameter.
        return (AppCompatImageView) iconImage;
    }
}
