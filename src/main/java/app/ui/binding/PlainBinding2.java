package app.ui.binding;

import android.view.View;

import androidx.databinding.u_2;

/**
 * Declares no views of its own. Only the root and the binding component reach the superclass.
 */
public abstract class PlainBinding2 extends u_2 {
    public PlainBinding2(final Object _bindingComponent, final View _root) {
        super(_root, 0, _bindingComponent);
    }
}
