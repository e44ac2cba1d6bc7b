package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.home.tabs.vm.NewsItemVM;

/**
 * Views of a news row: cover and thumbnail images, the author's avatar, the play icon for videos,
 * the title, source and time texts.
 */
public abstract class NewsItemBinding extends ViewDataBinding {
    public final AppCompatImageView avatarImage;
    public final ShapeableImageView coverImage;
    public final ShapeableImageView playIcon;
    public final AppCompatImageView thumbImage;
    public final TextView sourceText;
    public final TextView timeText;
    public final TextView titleText;
    public final View vLine;

    public NewsItemVM viewModel;

    public NewsItemBinding(Object component, View root, AppCompatImageView avatarImage, ShapeableImageView coverImage, ShapeableImageView playIcon, AppCompatImageView thumbImage, TextView sourceText, TextView timeText, TextView titleText, View vLine) {
        super(component, root, 5);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.playIcon = playIcon;
        this.thumbImage = thumbImage;
        this.sourceText = sourceText;
        this.timeText = timeText;
        this.titleText = titleText;
        this.vLine = vLine;
    }

    /** The coverImage under the name the screens use. */
    public ShapeableImageView getIvImageWh() {
        return coverImage;
    }
}
