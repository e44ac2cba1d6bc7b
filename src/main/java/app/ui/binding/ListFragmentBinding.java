package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ListFragmentBinding extends androidx.databinding.ViewDataBinding {
    public static final int DEFAULT_ID = 0;

    public final AppCompatImageView iconView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView countView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Subclasses must pass views in this parameter order, which differs from the field order. Each
     * argument is stored as given.
     */
    public ListFragmentBinding(final Object o, final View view, final RelativeLayout rootLayout, final AppCompatImageView backButton, final AppCompatImageView iconView, final LinearLayout emptyLayout, final RecyclerView recyclerView, final SwipeRefreshLayout refreshLayout, final TextView titleView, final TextView subtitleView, final TextView countView) {
        super(o, view, 0);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.iconView = iconView;
        this.emptyLayout = emptyLayout;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
    }

    public static ListFragmentBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_all_media_file, null, false);
    }

    /** The recyclerView, under the name the screens use. */
    public RecyclerView getFileList() {
        return recyclerView;
    }

    /** The titleView, under the name the screens use. */
    public TextView getSummaryText() {
        return titleView;
    }

    /** The emptyLayout, under the name the screens use. */
    public LinearLayout getEmptyView() {
        return emptyLayout;
    }

    /** The rootLayout, under the name the all-media screen uses for its header. */
    public RelativeLayout getHeaderLayout() {
        return rootLayout;
    }

    /** The backButton, under the name the all-media screen uses. */
    public AppCompatImageView getIvGoBack() {
        return backButton;
    }

    /** The iconView, under the name the all-media screen uses (sort menu). */
    public AppCompatImageView getIvSort() {
        return iconView;
    }

    /** The subtitleView, under the name the all-media screen uses (the folder tab). */
    public TextView getTvFolder() {
        return subtitleView;
    }

    /** The titleView, under the name the all-media screen uses (the all-files tab beside the folder tab). */
    public TextView getTvPlaylist() {
        return titleView;
    }

    /** The emptyLayout, under the short name the refresh actions use. */
    public LinearLayout getEmpty() {
        return emptyLayout;
    }
}
