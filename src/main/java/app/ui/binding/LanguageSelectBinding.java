/*
 * Holds the language select views and the view model for a concrete binding subclass to fill in.
 * The constructor hands the root and the count of observed fields to the superclass, then stores
 * each view. inflate builds the binding straight from the layout resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

/**
 * Views of the language select screen (activity_language_select): the title with the chosen target
 * language, the search field, the language list and the banner slot with its divider line.
 */
public abstract class LanguageSelectBinding extends ViewDataBinding {
    public final FrameLayout flBanner;
    public final RecyclerView languageList;
    public final EditText searchEdit;
    public final TextView sourceText;
    public final TextView targetText;
    public final View vBannerLine;

    /**
     * Not set by the constructor, so it stays null until assigned; the shown subclass assigns it
     * in setVariable.
     */
    public LanguageSelectVM viewModel;

    public LanguageSelectBinding(Object component, View root, int localFieldCount, FrameLayout flBanner,
            RecyclerView languageList, EditText searchEdit, TextView sourceText, TextView targetText, View vBannerLine) {
        super(component, root, localFieldCount);
        this.flBanner = flBanner;
        this.languageList = languageList;
        this.searchEdit = searchEdit;
        this.sourceText = sourceText;
        this.targetText = targetText;
        this.vBannerLine = vBannerLine;
    }

    /**
     * Passes a null parent and false for attaching, so the caller must add the returned root to a
     * view hierarchy itself.
     */
    public static LanguageSelectBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_language_select, null, false);
    }
}
