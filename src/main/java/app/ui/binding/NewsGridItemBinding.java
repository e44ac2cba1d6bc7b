package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;

/**
 * View binding shared by three grid rows, each filling the fields of its own layout and leaving
 * the others null: the media list row (item_media_list: cover, icon, info row, playing animation,
 * name and duration texts), the news placeholder card (item_news_placeholder) and the media file
 * row (item_media_file: the background and the more button).
 */
public final class NewsGridItemBinding implements ViewBinding {
    private final View rootView;

    public final View bgView;
    public final ShapeableImageView ivCover;
    public final AppCompatImageView ivIcon;
    public final LinearLayout llInfo;
    public final LottieAnimationView lotPlaying;
    public final TextView tvDuration;
    public final TextView tvName;
    public final TextView tvSize;
    public final TextView tvTime;

    public final ConstraintLayout imageLayout;
    public final ConstraintLayout rootGroup;
    public final ShapeableImageView firstImage;
    public final ShapeableImageView secondImage;
    public final View firstLine;
    public final View secondLine;
    public final View thirdLine;
    public final View fourthLine;
    public final View fifthLine;

    public final AppCompatImageView ivMore;
    public final RelativeLayout rlBg;

    public NewsGridItemBinding(FrameLayout rootView, View bgView, ShapeableImageView ivCover, AppCompatImageView ivIcon,
            LinearLayout llInfo, LottieAnimationView lotPlaying, TextView tvDuration, TextView tvName, TextView tvSize,
            TextView tvTime) {
        this(rootView, bgView, ivCover, ivIcon, llInfo, lotPlaying, tvDuration, tvName, tvSize, tvTime,
                null, null, null, null, null, null, null, null, null, null, null);
    }

    public NewsGridItemBinding(ConstraintLayout rootView, ConstraintLayout imageLayout, ConstraintLayout rootGroup,
            ShapeableImageView firstImage, ShapeableImageView secondImage, View firstLine, View secondLine, View thirdLine,
            View fourthLine, View fifthLine) {
        this(rootView, null, null, null, null, null, null, null, null, null,
                imageLayout, rootGroup, firstImage, secondImage, firstLine, secondLine, thirdLine, fourthLine, fifthLine, null, null);
    }

    private NewsGridItemBinding(View rootView, View bgView, ShapeableImageView ivCover, AppCompatImageView ivIcon,
            LinearLayout llInfo, LottieAnimationView lotPlaying, TextView tvDuration, TextView tvName, TextView tvSize,
            TextView tvTime, ConstraintLayout imageLayout, ConstraintLayout rootGroup, ShapeableImageView firstImage,
            ShapeableImageView secondImage, View firstLine, View secondLine, View thirdLine, View fourthLine, View fifthLine,
            AppCompatImageView ivMore, RelativeLayout rlBg) {
        this.rootView = rootView;
        this.bgView = bgView;
        this.ivCover = ivCover;
        this.ivIcon = ivIcon;
        this.llInfo = llInfo;
        this.lotPlaying = lotPlaying;
        this.tvDuration = tvDuration;
        this.tvName = tvName;
        this.tvSize = tvSize;
        this.tvTime = tvTime;
        this.imageLayout = imageLayout;
        this.rootGroup = rootGroup;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.firstLine = firstLine;
        this.secondLine = secondLine;
        this.thirdLine = thirdLine;
        this.fourthLine = fourthLine;
        this.fifthLine = fifthLine;
        this.ivMore = ivMore;
        this.rlBg = rlBg;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The playing animation, under the second name the media list uses. */
    public LottieAnimationView getLottie() {
        return lotPlaying;
    }

    /** Inflates the media file row (item_media_file). */
    public static NewsGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_media_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        AppCompatImageView ivMore = root.findViewById(R.id.iv_more);
        RelativeLayout rlBg = root.findViewById(R.id.rl_bg);
        if (ivMore == null || rlBg == null) {
            throw new NullPointerException("Missing required view in item_media_file");
        }
        return new NewsGridItemBinding(root, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, ivMore, rlBg);
    }

    /** The ad row's container (the image layout), under the name the news feed uses. */
    public ConstraintLayout getAdContainer() {
        return imageLayout;
    }

    /** The firstLine, under the name the media file rows use (the line above a row). */
    public View getDivider() {
        return firstLine;
    }
}
