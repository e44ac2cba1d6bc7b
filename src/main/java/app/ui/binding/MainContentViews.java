package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

/**
 * Views of the main screen's bottom bar (the include in activity_main): one entry each for AI,
 * files, home, me and shorts, each an icon and a label in a clickable LinearLayout. Built by
 * MainContentBinding from the included root.
 */
public final class MainContentViews implements ViewBinding {
    public final LinearLayout rootView;
    public final AppCompatImageView ivAi;
    public final AppCompatImageView ivFile;
    public final AppCompatImageView ivHome;
    public final AppCompatImageView ivMe;
    public final AppCompatImageView ivShort;
    public final LinearLayout llAi;
    public final LinearLayout llFile;
    public final LinearLayout llHome;
    public final LinearLayout llMe;
    public final LinearLayout llShort;
    public final TextView tvAi;
    public final TextView tvFile;
    public final TextView tvHome;
    public final TextView tvMe;
    public final TextView tvShort;
    /** The bar itself (rootView), whose background selectTab sets. */
    public final LinearLayout llRoot;
    /** The entries' icons, whose selected state tells which tab shows. */
    public final AppCompatImageView tabHome;
    public final AppCompatImageView tabShort;
    public final AppCompatImageView tabFile;

    public MainContentViews(LinearLayout rootView, AppCompatImageView ivAi, AppCompatImageView ivFile,
            AppCompatImageView ivHome, AppCompatImageView ivMe, AppCompatImageView ivShort, LinearLayout llAi,
            LinearLayout llFile, LinearLayout llHome, LinearLayout llMe, LinearLayout llShort, TextView tvAi,
            TextView tvFile, TextView tvHome, TextView tvMe, TextView tvShort) {
        this.rootView = rootView;
        this.ivAi = ivAi;
        this.ivFile = ivFile;
        this.ivHome = ivHome;
        this.ivMe = ivMe;
        this.ivShort = ivShort;
        this.llAi = llAi;
        this.llFile = llFile;
        this.llHome = llHome;
        this.llMe = llMe;
        this.llShort = llShort;
        this.tvAi = tvAi;
        this.tvFile = tvFile;
        this.tvHome = tvHome;
        this.tvMe = tvMe;
        this.tvShort = tvShort;
        this.llRoot = rootView;
        this.tabHome = ivHome;
        this.tabShort = ivShort;
        this.tabFile = ivFile;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** The bar's root, under the name the short-video tab uses. */
    public LinearLayout getRootLayout() {
        return rootView;
    }
}
