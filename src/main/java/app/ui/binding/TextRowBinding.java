package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import viewbinding.BindingRoot;

/**
 * Plain holder for a text row, with no dirty tracking. The root returned is the RelativeLayout.
 */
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
}
