package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Declares no views of its own. Only the root and the binding component reach the superclass.
 */
public abstract class PlainBinding2 extends ViewDataBinding {
    public PlainBinding2(final Object _bindingComponent, final View _root) {
        super(_bindingComponent, _root, 0);
    }
}
