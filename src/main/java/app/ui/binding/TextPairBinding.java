/*
 * Base binding that holds two text views from a layout and passes zero observable fields to
 * ViewDataBinding, so it registers no observers.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding extends ViewDataBinding implements viewbinding.BindingRoot {

    public final AppCompatTextView firstText;
    public final AppCompatTextView secondText;

    public TextPairBinding(
            Object dataBindingComponent,
            View root,
            AppCompatTextView firstText,
            AppCompatTextView secondText) {
        super(dataBindingComponent, root, 0);
        this.firstText = firstText;
        this.secondText = secondText;
    }
}
