/*
 * Holds the no-video dialog's container and divider views plus its view model, and inflates that
 * layout through DataBindingUtil, which returns the binding for it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.NoVideoVM;

/**
 * Views of the no-video dialog (dialog_no_video), shown when a page has no video to download.
 */
public abstract class NoVideoBinding extends ViewDataBinding {
    public final LinearLayoutCompat containerLayout;
    public final View viewLine;

    public NoVideoVM viewModel;

    public NoVideoBinding(Object component, View root, LinearLayoutCompat containerLayout, View viewLine) {
        // The 1 gives ViewDataBinding one observed-field slot, which the implementation uses for
        // the title text at index 0.
        super(component, root, 1);
        this.containerLayout = containerLayout;
        this.viewLine = viewLine;
    }

    public static NoVideoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.dialog_no_video, root, attachToRoot);
    }
}
