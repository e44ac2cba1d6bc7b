/*
 * Holds the views of a card row built from one of two layouts, each constructor recording which
 * one in layoutVariant and storing its views in shared fields, so one field can hold a different
 * widget type in each layout. getRoot returns rootView in either case. The other getters return
 * stored fields under other names. The three that cast (getBadgeView, getIvType, getIvPic) match
 * the view types that the first constructor stores.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import viewbinding.BindingRoot;

import com.google.android.material.imageview.ShapeableImageView;

public final class CardItemBinding3 implements BindingRoot {
    /**
     * 0 when built by the first constructor, 1 when built by the second; only getRoot reads it.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;
    public final AppCompatImageView iconView;
    public final View detailView;
    public final View overlayView;
    public final View containerView;
    public final TextView titleText;
    public final TextView statusText;
    public final TextView sizeText;

    /**
     * Layout 0: detailView and overlayView are ShapeableImageViews and containerView is an
     * AppCompatImageView, which fits the casting getters below.
     */
    public CardItemBinding3(
        ConstraintLayout rootView
        , AppCompatImageView iconView
        , ShapeableImageView detailView
        , ShapeableImageView overlayView
        , AppCompatImageView containerView
        , TextView titleText
        , TextView statusText
        , TextView sizeText
    ) {
        this.layoutVariant = 0;
        this.rootView = rootView;
        this.iconView = iconView;
        this.detailView = detailView;
        this.overlayView = overlayView;
        this.containerView = containerView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.sizeText = sizeText;
    }

    /**
     * Layout 1: containerView is a ConstraintLayout, detailView is a TextView and overlayView is
     * any View.
     */
    public CardItemBinding3(
        ConstraintLayout rootView
        , ConstraintLayout containerView
        , AppCompatImageView iconView
        , TextView titleText
        , TextView statusText
        , TextView sizeText
        , TextView detailView
        , View overlayView
    ) {
        this.layoutVariant = 1;
        this.rootView = rootView;
        this.containerView = containerView;
        this.iconView = iconView;
        this.titleText = titleText;
        this.statusText = statusText;
        this.sizeText = sizeText;
        this.detailView = detailView;
        this.overlayView = overlayView;
    }

    @Override
    public final View getRoot() {
        // Both cases and the fall-through return the same rootView, so the result does not depend
        // on layoutVariant.
        switch (this.layoutVariant) {
            case 0: {
                return rootView;
            }
            case 1: {
                return rootView;
            }
        }
        return rootView;
    }

    /** The detailView, under the name the screens use. */
    public AppCompatImageView getIvImageWh() {
        return iconView;
    }

    /** The news row's views under the names its delegate uses (ids in layout order: image, media icon, picture, type; media name, time, title). */
    public TextView getSubtitleText() {
        return sizeText;
    }

    public TextView getDurationText() {
        return statusText;
    }

    public ShapeableImageView getBadgeView() {
        // Succeeds for layout 0; in layout 1 detailView is a TextView and this cast throws
        // ClassCastException.
        return (ShapeableImageView) detailView;
    }

    public AppCompatImageView getIvType() {
        // In layout 1 containerView is a ConstraintLayout, so this cast throws ClassCastException
        // there.
        return (AppCompatImageView) containerView;
    }

    public ShapeableImageView getIvPic() {
        // Holds only if overlayView is a ShapeableImageView, which layout 0 guarantees and layout
        // 1 does not.
        return (ShapeableImageView) overlayView;
    }

    /** The YouTube row's views (second layout): its video area, text, "more" action and link. */
    public View getClYoutube() {
        return containerView;
    }

    public TextView getTvContent() {
        return statusText;
    }

    public View getTvMore() {
        return detailView;
    }

    public TextView getTvLink() {
        return sizeText;
    }
}
