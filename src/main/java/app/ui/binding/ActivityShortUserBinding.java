/*
 * Abstract data binding for the short-video user page. It keeps the frame, the included
 * ItemLinearBinding empty view, the cover image, the video list, the swipe-refresh layout and a
 * loading view, along with a replaceable ShortVideoVM, and inflate builds it from
 * activity_short_user.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.video.ShortVideoVM;

/**
 * Base binding with a replaceable viewModel and final views; four fields are reserved for
 * observation.
 */
public abstract class ActivityShortUserBinding
extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    public ShortVideoVM viewModel;
    public final FrameLayout rootFrame;
    public final ItemLinearBinding emptyView;
    public final AppCompatImageView coverImage;
    public final RecyclerView videoList;
    public final SwipeRefreshLayout refreshLayout;
    public final View loadingView;

    /**
     * view is the root and view2 becomes loadingView; swapping them compiles but binds the wrong
     * view.
     */
    public ActivityShortUserBinding(Object object, View view, FrameLayout frameLayout, ItemLinearBinding viewBinder, AppCompatImageView appCompatImageView, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, View view2) {
        super(object, view, 4);
        this.rootFrame = frameLayout;
        // emptyView is a nested binding rather than a view, so its views are reached through it,
        // for example with emptyView.getRoot().
        this.emptyView = viewBinder;
        this.coverImage = appCompatImageView;
        this.videoList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.loadingView = view2;
    }

    public static ActivityShortUserBinding inflate(LayoutInflater inflater) {
        // DataBindingUtil chooses the generated subclass for this layout, and the returned binding
        // has no parent and is not attached.
        return DataBindingUtil.inflate(inflater, R.layout.activity_short_user, null, false);
    }
}
