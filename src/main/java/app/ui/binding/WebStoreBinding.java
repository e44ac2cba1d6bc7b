/*
 * Holds the views of the web store layout and its WebStoreVM. categoryList, sitesList and
 * requestLayout are given the same views as list, gridList and refreshLayout. Either name
 * therefore reaches one view, and no second view is created.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

public abstract class WebStoreBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ConstraintLayout root;

    public final AppCompatImageView icon;

    public final RecyclerView list;

    public final RecyclerView gridList;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Not assigned by the constructor, so it is null until set elsewhere.
     */
    public WebStoreVM viewModel;

    /** The list view, under the name WebStoreBindingImpl uses. */
    public final RecyclerView categoryList;

    /** The gridList view, under the name WebStoreBindingImpl uses. */
    public final RecyclerView sitesList;

    /** The refreshLayout view, under the name WebStoreBindingImpl uses. */
    public final SwipeRefreshLayout requestLayout;

    public WebStoreBinding(Object _bindingComponent, View _root, ConstraintLayout root, AppCompatImageView icon, RecyclerView list, RecyclerView gridList, SwipeRefreshLayout refreshLayout) {
        // Reserves six slots for observed fields that the binding logic can register.
        super(_bindingComponent, _root, 6);
        this.root = root;
        this.icon = icon;
        this.list = list;
        // Same RecyclerView object as list.
        this.categoryList = list;
        this.gridList = gridList;
        this.sitesList = gridList;
        this.refreshLayout = refreshLayout;
        // Same SwipeRefreshLayout object as refreshLayout.
        this.requestLayout = refreshLayout;
    }
}
