/*
 * Holds typed references to a root frame, three panels and four text views of the
 * dialog_pdf_file_detail layout, which a subclass fills only through the constructor. inflate()
 * builds it via DataBindingUtil, and three getters return the panels under alternate names. No
 * observable fields are reserved, so the base class has nothing to watch for this layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class PageSummaryBinding extends ViewDataBinding {

    public static final int NO_FLAGS;
    public final FrameLayout frameLayout;
    public final LinearLayout leftPanel;
    public final LinearLayout middlePanel;
    public final LinearLayout rightPanel;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueOne;
    public final TextView valueTwo;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Parameter order is root frame, then the left, middle and right panels, then the title,
     * subtitle and the two value texts. MenuListBinding passes its mapped views in exactly this
     * order.
     */
    public PageSummaryBinding(Object obj, View view, FrameLayout frameLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, 0);
        this.frameLayout = frameLayout2;
        this.leftPanel = linearLayout;
        this.middlePanel = linearLayout2;
        this.rightPanel = linearLayout3;
        this.titleView = textView;
        this.subtitleView = textView2;
        this.valueOne = textView3;
        this.valueTwo = textView4;
    }

    public static PageSummaryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot go to the layout inflater, and with a null root the caller
        // attaches the view.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_pdf_file_detail, root, attachToRoot);
    }

    /** The leftPanel, under the name the screens use. */
    public LinearLayout getLlDelete() {
        return leftPanel;
    }

    /** The middlePanel, under the name the screens use. */
    public LinearLayout getLlRename() {
        return middlePanel;
    }

    /** The rightPanel, under the name the screens use. */
    public LinearLayout getLlShare() {
        return rightPanel;
    }
}
