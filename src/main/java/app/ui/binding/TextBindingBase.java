/*
 * Base for the single-text row binding: it keeps the AppCompatTextView and the ListEntry that
 * TextBinding reads when it binds.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.aihub.ListEntry;

public abstract class TextBindingBase extends ViewDataBinding {

    public final AppCompatTextView textView;
    public ListEntry viewModel;

    public TextBindingBase(Object bindingComponent, View v, AppCompatTextView triggerText) {
        super(bindingComponent, v, 0);
        textView = triggerText;
    }
}
