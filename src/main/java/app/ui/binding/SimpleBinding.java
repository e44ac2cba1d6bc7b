/*
 * Base binding for a search tip row, holding the tip TextView and a SearchTipVM for the concrete
 * binding to use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.search.SearchTipVM;

/**
 * Views of a search tip row (item_search_tip): the tip text.
 */
public abstract class SimpleBinding extends ViewDataBinding {
    public final TextView tipView;

    public SearchTipVM mViewModel;

    public SimpleBinding(int localFieldCount, View root, TextView tipView, Object component) {
        // component comes last in this constructor but first in the super call.
        super(component, root, localFieldCount);
        this.tipView = tipView;
    }
}
