/*
 * Declares the views of the short-video screen as final fields set once by the constructor, with a
 * public view model slot. The views are a frame, an image, a linear layout, a swipe-refresh
 * layout, two plain views and a pager. The getters return some of these fields under other names
 * for callers. inflate builds the binding from activity_short_video.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.ui.video.ShortVideoVM;

public abstract class ShortVideoFragmentBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final FrameLayout frameLayout;
    public final AppCompatImageView imageView;
    public final LinearLayout linearLayout;
    public final View guideView;
    public final View overlayView;
    public final ViewPager2 pager;
    public final SwipeRefreshLayout refreshLayout;

    public ShortVideoVM viewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public ShortVideoFragmentBinding(Object _idx_component, View _root, FrameLayout frameLayout, AppCompatImageView imageView, LinearLayout linearLayout, SwipeRefreshLayout refreshLayout, View guideView, View overlayView, ViewPager2 pager) {
        // Reserves six observable slots in ViewDataBinding for subclasses to register data sources
        // in; this class registers none itself.
        super(_idx_component, _root, 6);
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.refreshLayout = refreshLayout;
        this.guideView = guideView;
        this.overlayView = overlayView;
        this.pager = pager;
    }

    /** The pager, under the name the screens use. */
    public ViewPager2 getViewPager() {
        return pager;
    }

    /** The banner ad container (fl_banner). */
    public FrameLayout getFlBanner() {
        return frameLayout;
    }

    /** The line above the banner (v_banner_line). */
    public View getVBannerLine() {
        return guideView;
    }

    public static ShortVideoFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent and attach set to false, the view tree is returned unattached. The
        // result is cast to this type, so a layout mapped to another binding class throws
        // ClassCastException at the call.
        return DataBindingUtil.inflate(inflater, R.layout.activity_short_video, null, false);
    }
}
