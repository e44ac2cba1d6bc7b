package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tools.web.hi.browser.R;

/**
 * View binding shared by two layouts, each filling its own fields and leaving the others null: the
 * splash ad screen (activity_splash: the top bar, the ad frame, two images and two texts) and the
 * folder row of the media file list (item_media_folder: the row background).
 */
public final class ViewBindingHolder implements ViewBinding {
    private final View rootView;
    public final ConstraintLayout clTop;
    public final FrameLayout flAd;
    public final AppCompatImageView firstImage;
    public final AppCompatImageView secondImage;
    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;
    public final LinearLayout llBg;

    public ViewBindingHolder(ConstraintLayout rootView, ConstraintLayout clTop, FrameLayout flAd, AppCompatImageView firstImage,
            AppCompatImageView secondImage, AppCompatTextView firstText, AppCompatTextView secondText) {
        this.rootView = rootView;
        this.clTop = clTop;
        this.flAd = flAd;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.llBg = null;
    }

    private ViewBindingHolder(View rootView, LinearLayout llBg) {
        this.rootView = rootView;
        this.clTop = null;
        this.flAd = null;
        this.firstImage = null;
        this.secondImage = null;
        this.firstText = null;
        this.secondText = null;
        this.llBg = llBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The row's root, which the list's view holder wraps. */
    public View getContainer() {
        return rootView;
    }

    /** Inflates the folder row of the media file list (item_media_folder). */
    public static ViewBindingHolder inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_folder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LinearLayout llBg = root.findViewById(R.id.ll_bg);
        if (llBg == null) {
            throw new NullPointerException("Missing required view in item_media_folder: ll_bg");
        }
        return new ViewBindingHolder(root, llBg);
    }

    /** The folder row's file count (item_media_folder's tv_title). */
    public TextView getTitleText() {
        return rootView.findViewById(R.id.tv_title);
    }

    /** The folder row's name (item_media_folder's tv_subtitle). */
    public TextView getSubtitleText() {
        return rootView.findViewById(R.id.tv_subtitle);
    }

    /** The folder row's selection mark (item_media_folder's iv_select). */
    public AppCompatImageView getImageView() {
        return rootView.findViewById(R.id.iv_select);
    }
}
