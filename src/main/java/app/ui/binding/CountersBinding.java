package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Holder for four text views, passed to the constructor as mode, timeStr, title, trackStr.
 */
public abstract class CountersBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final TextView mode;
    public final TextView timeStr;
    public final TextView title;
    public final TextView trackStr;

    static {
        NO_FLAGS = 0;
    }

    public CountersBinding(Object obj, View view, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.mode = textView;
        this.timeStr = textView2;
        this.title = textView3;
        this.trackStr = textView4;
    }

    public static CountersBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_ssl_error_single, root, attachToRoot);
    }

    /** The mode, under the name the screens use. */
    public TextView getBtnConfirm() {
        return mode;
    }

    /** The timeStr, under the name the screens use. */
    public TextView getBtnContinue() {
        return timeStr;
    }

    /** The title, under the name the screens use. */
    public TextView getFourthLabel() {
        return title;
    }

    /** The trackStr, under the name the screens use. */
    public TextView getThirdLabel() {
        return trackStr;
    }
}
