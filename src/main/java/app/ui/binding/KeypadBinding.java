/*
 * Abstract data binding base for a keypad layout that declares no observable local fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class KeypadBinding extends ViewDataBinding {
    public KeypadBinding(final Object _bindingComponent, final View _root) {
        super(_bindingComponent, _root, 0);
    }
}
