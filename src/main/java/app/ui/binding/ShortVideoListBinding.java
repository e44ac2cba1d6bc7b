package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.tools.web.hi.browser.ui.video.ShortVideoVM;

/**
 * Like ShortVideoFragmentBinding but without imageView and guideView. It holds the same
 * ShortVideoVM type.
 */
public abstract class ShortVideoListBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_VALUE;

    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final View overlayView;
    public final ViewPager2 pager;
    public final SwipeRefreshLayout refreshLayout;

    public ShortVideoVM mViewModel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * refreshLayout comes before overlayView and pager here. Callers must follow this parameter
     * order.
     */
    public ShortVideoListBinding(Object _idx_component, View _root, FrameLayout frameLayout, LinearLayout linearLayout, SwipeRefreshLayout refreshLayout, View overlayView, ViewPager2 pager) {
        super(_idx_component, _root, 5);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.refreshLayout = refreshLayout;
        this.overlayView = overlayView;
        this.pager = pager;
    }

}
