/*
 * Pairs a LinearLayout root with its single title text view and exposes the root through
 * BindingRoot's getRoot, without any data binding machinery.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import viewbinding.BindingRoot;

public final class ItemTextBinding implements BindingRoot {

    public final LinearLayout root;
    public final AppCompatTextView titleText;

    public ItemTextBinding(LinearLayout linearLayout, AppCompatTextView appCompatTextView) {
        this.root = linearLayout;
        this.titleText = appCompatTextView;
    }

    @Override
    public final View getRoot() {
        return root;
    }
}
