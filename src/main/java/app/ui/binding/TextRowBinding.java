/*
 * Wraps the cancelable loading dialog layout. inflate builds it with no parent, and getRoot and
 * getBtnCancel return its root and cancel button.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.BindingRoot;

public final class TextRowBinding implements BindingRoot {
    public final RelativeLayout root;
    public final TextView text;

    public TextRowBinding(RelativeLayout root, TextView text) {
        this.root = root;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /** The row's text, the cancel button of the cancelable loading dialog. */
    public final TextView getBtnCancel() {
        return text;
    }

    public static TextRowBinding inflate(android.view.LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the caller must attach the view itself.
        View view = inflater.inflate(com.tools.web.hi.browser.R.layout.dialog_cancelable_loading, null, false);
        // Casts the inflated root to RelativeLayout, so another root class would throw
        // ClassCastException.
        return new TextRowBinding((RelativeLayout) view, view.findViewById(com.tools.web.hi.browser.R.id.btn_cancel));
    }
}
