/*
 * Holds the views of the activity_me profile layout as public fields, plus a MeVM slot for its
 * data. The concrete binding that DataBindingUtil.inflate creates fills every field through the
 * constructor. Two getters expose the banner frame and its line under the names the screen calls.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.ui.home.MeVM;

public abstract class MeFragmentBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final AppCompatImageView downloadIcon;
    public final AppCompatImageView historyIcon;
    public final ShapeableImageView avatarImage;
    public final AppCompatImageView settingsIcon;
    public final TextView followerText;
    public final LinearLayout vipLayout;
    public final LinearLayout historyLayout;
    public final LinearLayout settingsLayout;
    public final LinearLayout statsLayout;
    public final LinearLayoutCompat toolsLayout;
    public final TextView nameText;
    public final TextView followText;
    public final LinearLayout favoritesLayout;
    public final FrameLayout rootFrame;
    /**
     * Not set by the constructor, so it stays null until something assigns it.
     */
    public MeVM viewModel;
    public final ConstraintLayout profileCard;
    public final LinearLayout loginLayout;
    public final View divider;
    public final LinearLayout logoutLayout;
    public final AppCompatTextView badgeText;
    public final TextView levelText;
    public final LinearLayout downloadsLayout;
    public final TextView idText;

    public MeFragmentBinding(final Object _bindingComponent, final View _root, final FrameLayout rootFrame,
            final ShapeableImageView avatarImage, final AppCompatImageView settingsIcon,
            final AppCompatImageView historyIcon, final AppCompatImageView downloadIcon,
            final LinearLayout vipLayout, final LinearLayout favoritesLayout,
            final LinearLayout historyLayout, final LinearLayout downloadsLayout, final LinearLayout settingsLayout,
            final ConstraintLayout profileCard, final LinearLayout statsLayout, final LinearLayout loginLayout,
            final LinearLayout logoutLayout, final LinearLayoutCompat toolsLayout, final TextView nameText,
            final TextView idText, final TextView levelText, final AppCompatTextView badgeText,
            final TextView followText, final TextView followerText, final View divider) {
        // The third argument reserves nine local observable slots in ViewDataBinding for values
        // the concrete binding watches.
        super(_bindingComponent, _root, 9);
        // Each argument is stored as given; none is checked for null here.
        this.rootFrame = rootFrame;
        this.avatarImage = avatarImage;
        this.settingsIcon = settingsIcon;
        this.historyIcon = historyIcon;
        this.downloadIcon = downloadIcon;
        this.vipLayout = vipLayout;
        this.favoritesLayout = favoritesLayout;
        this.historyLayout = historyLayout;
        this.downloadsLayout = downloadsLayout;
        this.settingsLayout = settingsLayout;
        this.profileCard = profileCard;
        this.statsLayout = statsLayout;
        this.loginLayout = loginLayout;
        this.logoutLayout = logoutLayout;
        this.toolsLayout = toolsLayout;
        this.nameText = nameText;
        this.idText = idText;
        this.levelText = levelText;
        this.badgeText = badgeText;
        this.followText = followText;
        this.followerText = followerText;
        this.divider = divider;
    }

    /**
     * The banner slot, under the name the screen uses: the generated constructor takes views in
     * the order of their ids, so the first (a FrameLayout) is fl_banner and the last (a View)
     * v_banner_line.
     */
    public FrameLayout getFlBanner() {
        // Returns the same instance as the rootFrame field, so both names reach one view.
        return rootFrame;
    }

    /** The line under the banner slot, under the name the screen uses. */
    public View getVBannerLine() {
        // Same instance as the divider field.
        return divider;
    }

    public static MeFragmentBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and is not
        // attached; the caller must add getRoot() to a container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_me, null, false);
    }
}
