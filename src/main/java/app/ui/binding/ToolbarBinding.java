/*
 * Builds a binding from a FrameLayout root after checking that two children exist, keeping the
 * secondText view as the title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;
import com.tools.web.hi.browser.R;


import viewbinding.BindingRoot;

public final class ToolbarBinding implements BindingRoot {

    public final FrameLayout rootView;
    public  final AppCompatTextView titleView;

    public ToolbarBinding(FrameLayout b, AppCompatTextView changePasswordToolbarTitle) {
        rootView = b;
        titleView = changePasswordToolbarTitle;
    }

    public static ToolbarBinding bind(View view) {
        // id is the one reported if the next lookup fails: first for bottomActionsLayout, then for
        // secondText. The LinearLayout that is found is not kept.
        int id = 2131363293;
        if ((LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomActionsLayout) != null) {
            id = 2131364275;
            AppCompatTextView changePasswordToolbarTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.secondText);
            if (changePasswordToolbarTitle != null) {
                // The root is cast to FrameLayout, so bind requires a view of that type.
                return new ToolbarBinding(
                    (FrameLayout) view, changePasswordToolbarTitle
                );
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException(
            "Missing required view with ID: ".concat(resourceName)
        );
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /** The title, under the name the detail page uses. */
    public AppCompatTextView getTvTitle() {
        return titleView;
    }
}
