/*
 * Holds a frame layout and five section layouts from a dialog layout, and inflates that layout
 * through DataBindingUtil. Nothing is bound to data, so the fields are only view references that
 * the calling code fills and wires up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

public abstract class MenuItemsBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public final android.widget.FrameLayout frame;
    public final android.widget.LinearLayout sectionFive;
    public final android.widget.LinearLayout sectionFour;
    public final android.widget.LinearLayout sectionOne;
    public final android.widget.LinearLayout sectionThree;
    public final android.widget.LinearLayout sectionTwo;

    static {
        NONE = 0;
    }

    public MenuItemsBinding(Object _bindingComponent, android.view.View _root, android.widget.LinearLayout sectionOne, android.widget.FrameLayout frame, android.widget.LinearLayout sectionTwo, android.widget.LinearLayout sectionThree, android.widget.LinearLayout sectionFour, android.widget.LinearLayout sectionFive) {
        // The parameter order differs from the field order, with frame second, so callers must
        // pass the views in parameter order.
        super(_bindingComponent, _root, 0);
        this.sectionOne = sectionOne;
        this.frame = frame;
        this.sectionTwo = sectionTwo;
        this.sectionThree = sectionThree;
        this.sectionFour = sectionFour;
        this.sectionFive = sectionFive;
    }

    public static MenuItemsBinding inflate(LayoutInflater inflater) {
        // The layout is inflated without a parent and is not attached, so the caller places the
        // returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.dialog_file_open, null, false);
    }
}
