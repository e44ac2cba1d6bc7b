/*
 * Holds the views of a list screen: a pull-to-refresh layout, a floating button, an included
 * empty-state binding, a RecyclerView and a ScrollView. It inflates that layout through
 * DataBindingUtil. The getters give out the same fields under the names the screens call, so one
 * view can be reached either way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BrowseListBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout root;

    public final FloatingActionButton fab;

    public final ItemLinearBinding emptyState;

    public final ConstraintLayout contentContainer;

    public final RecyclerView list;

    public final ScrollView scrollView;

    public final SwipeRefreshLayout refreshLayout;

    public BrowseListBinding(Object _bindingComponent, View _root, ConstraintLayout root, FloatingActionButton fab, ItemLinearBinding emptyState, ConstraintLayout contentContainer, RecyclerView list, ScrollView scrollView, SwipeRefreshLayout refreshLayout) {
        // Passing 0 as the local field count means this binding registers no observed LiveData or
        // observable fields of its own.
        super(_bindingComponent, _root, 0);
        this.root = root;
        this.fab = fab;
        this.emptyState = emptyState;
        this.contentContainer = contentContainer;
        this.list = list;
        this.scrollView = scrollView;
        this.refreshLayout = refreshLayout;
    }

    public static BrowseListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil returns the concrete binding for R.layout.fragment_news_item, typed as
        // this class. When attachToRoot is false, the new view is not added to root.
        return DataBindingUtil.inflate(inflater, R.layout.fragment_news_item, root, attachToRoot);
    }

    /** The root, under the name the screens use. */
    public ConstraintLayout getClNewsListEmpty() {
        // Returns the same ConstraintLayout as the root field.
        return root;
    }

    /** The scrollView, under the name the screens use. */
    public ScrollView getSvLoading() {
        return scrollView;
    }

    /** The scroll-to-top button, under the name the news tab page uses. */
    public FloatingActionButton getFabUp() {
        return fab;
    }

    /** The no-network panel (the empty-state include's root). */
    public View getLlNewsNoNetwork() {
        // Reads the root of the nested emptyState binding, so emptyState must be non-null here or
        // this throws a NullPointerException.
        return emptyState.getRoot();
    }
}
