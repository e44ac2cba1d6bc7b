/*
 * Serves as the abstract binding for the dialog_search_engine_select layout, holding a
 * RecyclerView and a second view. inflate creates it through DataBindingUtil with no parent,
 * leaving the caller to attach the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding
extends androidx.databinding.ViewDataBinding {
    public static final int layoutVersion = 0;
    public final RecyclerView itemList;
    public final View emptyView;

    public ListBinding(Object object, View view, RecyclerView recyclerView, View view2) {
        super(object, view, 0);
        this.itemList = recyclerView;
        this.emptyView = view2;
    }

    public static ListBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_search_engine_select, null, false);
    }
}
