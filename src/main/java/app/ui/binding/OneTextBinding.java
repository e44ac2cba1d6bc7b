/*
 * Base binding that keeps one view reference typed Object, which only the second constructor sets.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class OneTextBinding extends ViewDataBinding {
    public Object textView;

    /**
     * Declares one observable slot and leaves textView null.
     */
    public OneTextBinding(View root, Object bindingComponent) {
        super(bindingComponent, root, 1);
    }

    public OneTextBinding(Object bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, 0);
        this.textView = textView;
    }
}
