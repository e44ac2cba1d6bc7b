/*
 * Holds a RelativeLayout root and its label TextView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.BindingRoot;

public final class RelativeLayoutBinding implements BindingRoot {

    public final TextView label;
    public final RelativeLayout rootView;

    public RelativeLayoutBinding(RelativeLayout v, TextView toast_text) {
        rootView = v;
        label = toast_text;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static RelativeLayoutBinding inflate(android.view.LayoutInflater inflater) {
        // Inflates dialog_simple_info without a parent. The root must be a RelativeLayout, and
        // label is whatever findViewById returns for toast_text.
        View view = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_simple_info, null, false);
        return new RelativeLayoutBinding((RelativeLayout) view, view.findViewById(com.tools.web.hi.browser.R.id.toast_text));
    }
}
