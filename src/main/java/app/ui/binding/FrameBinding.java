/*
 * View binding for a layout whose root and one required child are both FrameLayouts, built only
 * through inflate and exposed through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.viewbinding.ViewBindings;

import viewbinding.BindingRoot;

public final class FrameBinding implements BindingRoot {
    public final FrameLayout rootView;
    public final FrameLayout frame;

    public FrameBinding(FrameLayout rootView, FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FrameBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // The parent supplies layout parameters only; false leaves the view unattached so the
        // caller adds it.
        View root = inflater.inflate(2131558975, parent, false);
        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(root, 2131362785);
        // A missing child fails at inflate time with the resource name in the message, rather than
        // leaving a null field for later.
        if (frame == null) {
            String missingId = root.getResources().getResourceName(2131362785);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FrameBinding((FrameLayout) root, frame);
    }
}
