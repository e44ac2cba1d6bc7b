/*
 * Holds the title view and a settable LanguageSelectHeadVM for a data-bound language list header.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tools.web.hi.browser.ui.translate.LanguageSelectHeadVM;

/**
 * Views of a language list header (item_lang_sel_header): the header title.
 */
public abstract class LanguageSelectHeadBaseBinding extends ViewDataBinding {
    public final TextView title;

    public LanguageSelectHeadVM viewModel;

    public LanguageSelectHeadBaseBinding(int localFieldCount, View root, TextView title, Object component) {
        // ViewDataBinding takes the component first and the field count last, so the arguments are
        // reordered here.
        super(component, root, localFieldCount);
        this.title = title;
    }
}
