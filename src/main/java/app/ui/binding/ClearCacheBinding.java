/*
 * Holds the clear cache dialog's views and its view model; inflate builds the layout through
 * DataBindingUtil, and ClearCacheBindingImpl passes the mapped views to this constructor and binds
 * them from viewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.ClearCacheVM;

/**
 * Views of the clear cache dialog (dialog_clear_cache): the list of cache kinds and the two buttons.
 */
public abstract class ClearCacheBinding extends ViewDataBinding {
    public final Button cancelButton;
    public final Button confirmButton;
    public final RecyclerView itemList;
    public final View vLine;
    public final View viewLine;

    /**
     * Set through setVariable with id 1; a null value binds the list to null and clears both
     * button handlers.
     */
    public ClearCacheVM viewModel;

    public ClearCacheBinding(Object component, View root, Button cancelButton, Button confirmButton, RecyclerView itemList, View vLine, View viewLine) {
        // One observed field slot, id 0, which the subclass uses for the item list.
        super(component, root, 1);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.itemList = itemList;
        this.vLine = vLine;
        this.viewLine = viewLine;
    }

    public static ClearCacheBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_clear_cache, root, attachToRoot);
    }
}
