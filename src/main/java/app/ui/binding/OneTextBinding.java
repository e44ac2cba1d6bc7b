package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.u_2;

public abstract class OneTextBinding extends u_2 {
    /**
     * textView stays null when built through the first constructor, which passes 1 instead of 0.
     */
    public Object textView;

    public OneTextBinding(View root, Object bindingComponent) {
        super(root, 1, bindingComponent);
    }

    public OneTextBinding(Object bindingComponent, View root, TextView textView) {
        super(root, 0, bindingComponent);
        this.textView = textView;
    }
}
