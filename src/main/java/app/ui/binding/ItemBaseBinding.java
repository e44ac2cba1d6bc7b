package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBaseBinding extends ViewDataBinding {

    public static final int MODE_DEFAULT = 0;
    public final LinearLayout container;
    public final TextView subtitle;
    public final TextView title;
    public final View divider;
    public final TextView value;

    /**
     * Stored by position as title, container, subtitle, value and divider; the parameter names do
     * not match the fields they fill.
     */
    public ItemBaseBinding(Object bindingComponent, View v, TextView titleButton,
        LinearLayout linearLayout_header, TextView first_history_left_desc,
        TextView first_history_right_option, View v_v1) {
        super(bindingComponent, v, 0);
        title = titleButton;
        container = linearLayout_header;
        subtitle = first_history_left_desc;
        value = first_history_right_option;
        divider = v_v1;
    }

    public static ItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_req_mic, root, attachToRoot);
    }

    /** The title, under the name the screens use. */
    /** The sheet's container, under the name the sheet uses. */
    public LinearLayout getClDialog() {
        return container;
    }

    public TextView getBtnSubmit() {
        return title;
    }

    /** The "not now" button (subtitleView3, slot 5), under the name the sheet uses; subtitle is its explanation. */
    public TextView getTvLater() {
        return value;
    }
}
