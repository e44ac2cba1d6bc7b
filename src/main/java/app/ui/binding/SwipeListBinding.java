package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Holds the views of the swipe refresh list layout. The class is abstract, so instances come from
 * a subclass.
 */
public abstract class SwipeListBinding extends androidx.databinding.ViewDataBinding {

    /**
     * It is assigned in the static block rather than at declaration, so it is not a compile-time
     * constant and is not inlined into callers.
     */
    public static final int DEFAULT_VALUE;
    public final FloatingActionButton fab;
    public final FrameLayout frame;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;
    public final AppCompatImageView imageThree;
    public final RecyclerView recycler;
    public final SwipeRefreshLayout swipeRefresh;
    public final View view;

    static {
        DEFAULT_VALUE = 0;
    }

    public SwipeListBinding(Object bindingComponent, View root, FloatingActionButton fab, FrameLayout frame,
            AppCompatImageView imageOne, AppCompatImageView imageTwo, AppCompatImageView imageThree,
            RecyclerView recycler, SwipeRefreshLayout swipeRefresh, View view) {
        super(bindingComponent, root, 0);
        this.fab = fab;
        this.frame = frame;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.recycler = recycler;
        this.swipeRefresh = swipeRefresh;
        this.view = view;
    }

    /** The banner slot of the layout, looked up by its id. */
    public android.widget.FrameLayout getFlBanner() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.fl_banner);
    }

    /** The banner divider line of the layout, looked up by its id. */
    public android.view.View getVBannerLine() {
        return getRoot().findViewById(com.tools.web.hi.browser.R.id.v_banner_line);
    }

    /** The imageOne, under the name the screens use. */
    public AppCompatImageView getIvTitleBack() {
        return imageOne;
    }

    /** The imageTwo, under the name the screens use. */
    public AppCompatImageView getIvTitleHome() {
        return imageTwo;
    }

    /** The imageThree, under the name the screens use. */
    public AppCompatImageView getIvTitleMore() {
        return imageThree;
    }

    /** The scroll-up button, under the name the news mid page's handlers use. */
    public FloatingActionButton getFabUp() {
        return fab;
    }

    /** The list, under the name the news mid page's handlers use. */
    public RecyclerView getRecyclerView() {
        return recycler;
    }
}
