/*
 * Wraps a row whose root is a LinearLayout holding one required label TextView, and exposes the
 * root, a body view and the label under several accessor names. bind looks up the label and throws
 * a NullPointerException naming the missing resource if it is absent. Otherwise it builds the
 * binding with the root itself as the body view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import viewbinding.BindingRoot;

public final class ItemLinearBinding implements BindingRoot {
    /**
     * A plain tag passed to the constructor; bind always sets it to 1.
     */
    public final int type;

    @NonNull
    public final View bodyView;

    @NonNull
    public final LinearLayout mRoot;
    @NonNull
    public final TextView labelText;

    public ItemLinearBinding(@NonNull LinearLayout root, @NonNull View bodyView,
                             @NonNull TextView labelText, int type) {
        this.type = type;
        this.mRoot = root;
        this.bodyView = bodyView;
        this.labelText = labelText;
    }

    /**
     * Has the same effect as the other constructor with the two view arguments swapped; which one
     * runs depends on the static argument types at the call.
     */
    public ItemLinearBinding(@NonNull LinearLayout root, @NonNull TextView labelText,
                             @NonNull View bodyView, int type) {
        this.type = type;
        this.mRoot = root;
        this.labelText = labelText;
        this.bodyView = bodyView;
    }

    @NonNull
    public static ItemLinearBinding bind(@NonNull View root) {
        // The cast fails with ClassCastException if the view is not a LinearLayout.
        LinearLayout rootView = (LinearLayout) root;
        int id = 2131364229;

        TextView labelText = (TextView) ViewBindings.findChildViewById(root, id);
        if (labelText == null) {
            String resourceName = root.getResources().getResourceName(id);
            String message = "Missing required view with ID: ".concat(resourceName);
            throw new NullPointerException(message);
        }
        // These arguments match only the first constructor, because a LinearLayout is not a
        // TextView, so bodyView becomes the root itself and type is 1.
        return new ItemLinearBinding(rootView, rootView, labelText, 1);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.mRoot;
    }

    /** The label, where the layout is the no-network panel: its refresh action. */
    @NonNull
    public TextView getTvRefresh() {
        return labelText;
    }

    /** The label, where the layout is an empty-state panel: its retry action. */
    @NonNull
    public TextView getActionView() {
        return labelText;
    }

    /** The row's root and its start view, under the names the news tab strip uses. */
    @NonNull
    public LinearLayout getRootLayout() {
        return mRoot;
    }

    /**
     * For rows built by bind this is the same view as getRootLayout, because bind passes the root
     * as bodyView.
     */
    @NonNull
    public View getVStart() {
        return bodyView;
    }
}
