/*
 * Declares the views of the short-video tab list, each set once by the constructor, with a public
 * view model slot. The views are a banner frame, a padding view, a status row, a swipe-refresh
 * layout, a banner line and a pager. getPager returns viewPager under a second name. inflate
 * builds the binding from fragment_tab_short without attaching it to a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.video.ShortVideoVM;

public abstract class ShortVideoListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final FrameLayout flBanner;
    public final View paddingView;
    public final LinearLayout pageStatus;
    public final SwipeRefreshLayout refreshLayout;
    public final View vBannerLine;
    public final ViewPager2 viewPager;

    public ShortVideoVM viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The views come in name order, as the data binding compiler orders them.
     */
    public ShortVideoListBinding(Object _idx_component, View _root, FrameLayout flBanner, View paddingView, LinearLayout pageStatus, SwipeRefreshLayout refreshLayout, View vBannerLine, ViewPager2 viewPager) {
        // Five observable slots are reserved in ViewDataBinding for subclasses; this class
        // registers none.
        super(_idx_component, _root, 5);
        this.flBanner = flBanner;
        this.paddingView = paddingView;
        this.pageStatus = pageStatus;
        this.refreshLayout = refreshLayout;
        this.vBannerLine = vBannerLine;
        this.viewPager = viewPager;
    }

    /** The viewPager under the name the pager-position listener (InputCallback) reads. */
    public ViewPager2 getPager() {
        return viewPager;
    }

    public static ShortVideoListBinding inflate(LayoutInflater inflater) {
        // The root comes back with no parent. If the layout maps to another binding class, the
        // returned value fails its cast with ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_tab_short, null, false);
    }
}
