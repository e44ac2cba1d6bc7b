/*
 * Holds a linear container and a title text view from an inflated layout, plus a static helper
 * that inflates that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
    public static final int NO_FLAGS;

    public final LinearLayout container;

    public final TextView title;

    static {
        NO_FLAGS = 0;
    }

    public LinearTextBinding(Object _bindingComponent, View root, LinearLayout container, TextView title) {
        // Declares zero observable slots, so the base binding watches no LiveData here.
        super(_bindingComponent, root, 0);
        this.container = container;
        this.title = title;
    }

    /**
     * Inflates dialog_location_permission with no parent and without attaching it.
     */
    public static LinearTextBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_location_permission, null, false);
    }

    /** The title, under the name the screens use. */
    public TextView getTvOpen() {
        return title;
    }
}
