/*
 * Holds eight view references for the item_news_list_item layout, which is inflated through
 * DataBindingUtil, and exposes three of them under extra getter names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;

public abstract class ImageTextBinding extends androidx.databinding.ViewDataBinding {
    public static final int sDefaultFlag;
    public final AppCompatImageView actionIcon;
    public final View divider;
    public final ShapeableImageView favicon;
    public final TextView extraText;
    public final AppCompatImageView leadingIcon;
    public final TextView subtitleText;
    public final TextView titleText;
    public final ShapeableImageView thumbnail;

    static {
        sDefaultFlag = 0;
    }

    /**
     * The argument order differs from the field order: leadingIcon, thumbnail, favicon and
     * actionIcon come first, then titleText, subtitleText, extraText and the divider.
     */
    public ImageTextBinding(Object obj, View view, AppCompatImageView appCompatImageView, ShapeableImageView shapeableImageView, ShapeableImageView shapeableImageView2, AppCompatImageView appCompatImageView2, TextView textView, TextView textView2, TextView textView3, View view2) {
        // Passing 0 tells ViewDataBinding that this binding observes no local fields.
        super(obj, view, 0);
        this.leadingIcon = appCompatImageView;
        this.thumbnail = shapeableImageView;
        this.favicon = shapeableImageView2;
        this.actionIcon = appCompatImageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.extraText = textView3;
        this.divider = view2;
    }

    public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the generated binding registered for this layout. When
        // attachToRoot is true, the inflated view is added to root.
        return DataBindingUtil.inflate(inflater, R.layout.item_news_list_item, root, attachToRoot);
    }

    /** The leadingIcon, under the name the screens use. */
    public AppCompatImageView getIvImageWh() {
        return leadingIcon;
    }

    /** The row's picture (NewsFeedItemDelegate names it favicon); thumbnail holds the source's icon. */
    public ShapeableImageView getIvPic() {
        return favicon;
    }

    /** The video/play badge over the picture. */
    public AppCompatImageView getIvType() {
        return actionIcon;
    }
}
