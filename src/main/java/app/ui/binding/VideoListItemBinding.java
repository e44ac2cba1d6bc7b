package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.download.VideoListItemVM;
import com.tools.web.hi.browser.ui.widget.ProgressCircle;

/**
 * Holds the views of a video list item. Subclasses do the binding.
 */
public abstract class VideoListItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not set by the constructor, so it stays null until assigned.
     */
    public VideoListItemVM mItem;
    public final FrameLayout container;
    public final AppCompatImageView thumbnailIcon;
    public final ShapeableImageView thumbnailImage;
    public final AppCompatImageView statusIcon;
    public final AppCompatImageView menuIcon;
    public final ProgressCircle progressCircle;
    public final ProgressBar progressBar;
    public final RecyclerView actionList;
    public final TextView titleText;
    public final TextView sizeText;
    public final TextView speedText;
    public final TextView statusText;

    /**
     * Several neighbouring parameters share a type (three image views, four TextViews at the end).
     * A swapped pair of arguments still compiles, so the order has to be checked by hand.
     */
    public VideoListItemBinding(
      Object bindingComponent
      , View root
        , FrameLayout container
        , AppCompatImageView thumbnailIcon
        , ShapeableImageView thumbnailImage
        , AppCompatImageView statusIcon
        , AppCompatImageView menuIcon
        , ProgressCircle progressCircle
        , ProgressBar progressBar
        , RecyclerView actionList
        , TextView titleText
        , TextView sizeText
        , TextView speedText
        , TextView statusText
    ) {
        super(bindingComponent, root, 8);
        this.container = container;
        this.thumbnailIcon = thumbnailIcon;
        this.thumbnailImage = thumbnailImage;
        this.statusIcon = statusIcon;
        this.menuIcon = menuIcon;
        this.progressCircle = progressCircle;
        this.progressBar = progressBar;
        this.actionList = actionList;
        this.titleText = titleText;
        this.sizeText = sizeText;
        this.speedText = speedText;
        this.statusText = statusText;
    }

    /** The bound row and the formats list under the names the generated binding uses. */
    public VideoListItemVM getItem() {
        return mItem;
    }

    public void setItem(VideoListItemVM item) {
        this.mItem = item;
    }

    public RecyclerView getRecyclerView() {
        return actionList;
    }

    /**
     * The statusText (item_video_list's slot 4), under the name VideoListItemBindingImpl gives the view of the
     * video's name; titleText (slot 3) shows the duration.
     */
    public TextView getDateText() {
        return statusText;
    }

    /**
     * The speedText (slot 6, the tips line under the row), under the name VideoListItemBindingImpl gives it;
     * sizeText (slot 5) is the failed label.
     */
    public TextView getDurationText() {
        return speedText;
    }
}
