/*
 * Holds typed references to the views of a pager item, plus an item view model slot. The views are
 * a title, an arrow, a refreshable list and two layouts, and a subclass fills them only through
 * the constructor. The list and the inner layout are each reachable under two field names that
 * hold the same object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM;

public abstract class HeadPagerBinding extends ViewDataBinding {

    public final ConstraintLayout contentLayout;
    public final AppCompatImageView arrowImage;
    public final ConstraintLayout root;
    public final RecyclerView entryList;
    public final TextView titleText;
    public final SwipeRefreshLayout refreshLayout;

    public HeadPagerItemVM viewModel;

    /** The contentLayout view, under the name HeadPagerBindingImpl uses. */
    public final ConstraintLayout contentView;

    /** The entryList view, under the name HeadPagerBindingImpl uses. */
    public final RecyclerView pagerList;

    /**
     * The first ConstraintLayout is the outer root and the second is the inner content. Swapping
     * them would bind the wrong layout to contentView.
     */
    public HeadPagerBinding(Object obj, View view, ConstraintLayout constraintLayout, AppCompatImageView appCompatImageView, ConstraintLayout constraintLayout2, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout, TextView textView) {
        // Five observable-field slots are reserved for the subclass.
        super(obj, view, 5);
        this.root = constraintLayout;
        this.arrowImage = appCompatImageView;
        this.contentLayout = constraintLayout2;
        this.contentView = constraintLayout2;
        this.entryList = recyclerView;
        this.pagerList = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
        this.titleText = textView;
    }
}
