/*
 * Declares the home tab layout binding: the views the layout exposes as final fields, plus the
 * HomeVM variable they bind to. A subclass does the actual binding: it builds the view array,
 * passes the views to this constructor and runs executeBindings. inflate goes through
 * DataBindingUtil for R.layout.fragment_tab_home, which produces that subclass.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;

public abstract class FragmentTabHomeBinding
extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    /**
     * The subclass marks this dirty and requests a rebind only through setVariable, so assigning
     * the field directly changes nothing on screen until some other rebind happens.
     */
    public HomeVM viewModel;
    public final AppBarLayout appBar;
    public final AppCompatImageView menuButton;
    public final AppCompatImageView homeButton;
    public final AppCompatImageView searchButton;
    public final AppCompatImageView bookmarkButton;
    public final LinearLayout bottomBarHome;
    public final LinearLayout bottomBarSearch;
    public final LinearLayout bottomBarTabs;
    public final LinearLayout bottomBarMenu;
    public final LinearLayout bottomBarMore;
    public final RecyclerView suggestionList;
    public final TabLayout tabLayout;
    public final TextView homeTitle;
    public final TextView tabCountText;
    public final TextView badgeText;
    public final TextView searchHint;
    public final TextView labelText;
    public final View statusBarSpacer;
    public final ViewPager2 pager;

    /**
     * Arguments are stored strictly by position, so a caller that passes the views in a different
     * order puts them in the wrong fields without any error.
     */
    public FragmentTabHomeBinding(Object object, View view, AppBarLayout appBarLayout, AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2, AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView, TabLayout tabLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view2, ViewPager2 viewPager2) {
        // 4 is the number of local observable slots; the subclass registers and handles slots 0 to
        // 3 in onFieldChange.
        super(object, view, 4);
        this.appBar = appBarLayout;
        this.menuButton = appCompatImageView;
        this.homeButton = appCompatImageView2;
        this.searchButton = appCompatImageView3;
        this.bookmarkButton = appCompatImageView4;
        this.bottomBarHome = linearLayout;
        this.bottomBarSearch = linearLayout2;
        this.bottomBarTabs = linearLayout3;
        this.bottomBarMenu = linearLayout4;
        this.bottomBarMore = linearLayout5;
        this.suggestionList = recyclerView;
        this.tabLayout = tabLayout;
        this.homeTitle = textView;
        this.tabCountText = textView2;
        this.badgeText = textView3;
        this.searchHint = textView4;
        this.labelText = textView5;
        this.statusBarSpacer = view2;
        this.pager = viewPager2;
    }

    public static FragmentTabHomeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_home, root, attachToRoot);
    }

    /** The tab's root view, under the name the home tab uses. */
    public View getRootView() {
        // Returns the same view as getRoot().
        return getRoot();
    }
}
