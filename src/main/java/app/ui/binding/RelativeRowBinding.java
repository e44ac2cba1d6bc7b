/*
 * Holds a row's RelativeLayout root and its TextView label, and exposes the root through
 * BindingRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.BindingRoot;

public final class RelativeRowBinding
implements BindingRoot {
    public final TextView label;
    public final RelativeLayout root;

    public RelativeRowBinding(RelativeLayout relativeLayout, TextView textView) {
        this.root = relativeLayout;
        this.label = textView;
    }

    @Override
    public View getRoot() {
        // Returns the layout passed to the constructor.
        return this.root;
    }
}
