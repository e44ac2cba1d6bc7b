/*
 * Abstract binding for a dialog layout that keeps its title, subtitle, content and divider views,
 * inflates the layout through DataBindingUtil and gives alias getters for the two text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LinearLayout contentLayout;
    public final View dividerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameter order (title, content, subtitle, divider) differs from the field order, so
     * subclasses must pass views in this order.
     */
    public ListItemBaseBinding(Object obj, View view, TextView titleView, LinearLayout contentLayout, TextView subtitleView, View dividerView) {
        super(obj, view, 0);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.subtitleView = subtitleView;
        this.dividerView = dividerView;
    }

    public static ListItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root; otherwise root only
        // supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_guide_notify, root, attachToRoot);
    }

    /** The titleView, under the name the screens use. */
    public TextView getBtnConfirm() {
        return titleView;
    }

    /** The subtitleView, under the name the screens use. */
    public TextView getTvLater() {
        return subtitleView;
    }
}
