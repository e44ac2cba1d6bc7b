/*
 * Holds the recycler list and its swipe-to-refresh wrapper from the file tab layout, built by the
 * static inflate. The ViewDataBinding constructor gets 3 as its count of local observable slots,
 * and the view model field starts null because nothing here assigns it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

public abstract class FileTabFragmentBinding extends ViewDataBinding {
    public static final int DEFAULT_STATE;
    public FileTabVM mViewModel;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;

    static {
        DEFAULT_STATE = 0;
    }

    public FileTabFragmentBinding(Object obj, View view, RecyclerView recyclerView, SwipeRefreshLayout swipeRefreshLayout) {
        super(obj, view, 3);
        this.recyclerView = recyclerView;
        this.refreshLayout = swipeRefreshLayout;
    }

    /**
     * Passes root and attachToRoot straight to DataBindingUtil.inflate; with false the caller adds
     * the view itself.
     */
    public static FileTabFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.fragment_file, root, attachToRoot);
    }

    /** The refreshLayout, under the name the screens use. */
    public SwipeRefreshLayout getContainer() {
        return refreshLayout;
    }
}
