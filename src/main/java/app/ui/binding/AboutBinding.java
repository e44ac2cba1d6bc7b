/*
 * Holds the views of the about screen and the AboutVM it is bound to, and inflates that layout
 * through DataBindingUtil, which returns the concrete binding class made for it. The constructor
 * stores each view reference once as a final field, while viewModel stays open to assignment after
 * inflation.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import com.tools.web.hi.browser.ui.about.AboutVM;

public abstract class AboutBinding extends androidx.databinding.ViewDataBinding {

    public static final int NONE;
    public AboutVM viewModel;
    public final android.view.View divider;
    public final androidx.databinding.ViewStubProxy includedBar;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView versionText;

    static {
        NONE = 0;
    }

    public AboutBinding(Object _bindingComponent, android.view.View _root, androidx.appcompat.widget.AppCompatTextView versionText, android.view.View divider, androidx.appcompat.widget.AppCompatTextView titleText, androidx.databinding.ViewStubProxy includedBar) {
        // The 2 is the number of local observable slots the base class reserves for a subclass to
        // register observables in.
        super(_bindingComponent, _root, 2);
        this.versionText = versionText;
        this.divider = divider;
        this.titleText = titleText;
        this.includedBar = includedBar;
    }

    public static AboutBinding inflate(LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller adds the
        // returned root to a window or container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_about, null, false);
    }
}
