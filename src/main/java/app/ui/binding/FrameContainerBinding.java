/*
 * Holds a FrameLayout root and an inner FrameLayout container; getRoot returns the first
 * constructor argument, not the container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import viewbinding.BindingRoot;

public final class FrameContainerBinding implements BindingRoot {

    public final FrameLayout container;
    public final FrameLayout rootView;

    public FrameContainerBinding(FrameLayout a, FrameLayout frameLayout) {
        rootView = a;
        container = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
