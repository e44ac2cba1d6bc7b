package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tools.web.hi.browser.ui.search.SearchVM;

/**
 * Holds the search screen's views as public final fields, plus the SearchVM in searchViewModel.
 */
public abstract class SearchBinding extends androidx.databinding.ViewDataBinding {

    public static final int NO_ID = 0;

    public final FrameLayout clearContainer;

    public final RelativeLayout toolbarLayout;

    public final FrameLayout voiceContainer;

    public final FrameLayout historyContainer;

    public final AppCompatImageView closeIcon;
    public final RecyclerView suggestionList;

    public final AppCompatImageView clearIcon;
    public final AppCompatImageView voiceIcon;

    public final AppCompatImageView searchIcon;

    public final LinearLayout emptyLayout;

    public final FlexboxLayout tagsLayout;
    public final RecyclerView resultList;
    public final FrameLayout filterContainer;
    public final TextView emptyText;
    public final AppCompatImageView backIcon;
    public final EditText searchInput;
    public final LinearLayout contentLayout;

    public SearchVM searchViewModel;

    /**
     * Parameter order differs from field order. The EditText comes first, then three FrameLayouts,
     * the FlexboxLayout, and a fourth FrameLayout that becomes filterContainer. Swapping two
     * same-typed arguments still compiles but stores the wrong view in each field.
     */
    public SearchBinding(Object obj, View view, EditText editText, FrameLayout frameLayout,
            FrameLayout frameLayout2, FrameLayout frameLayout3, FlexboxLayout flexboxLayout,
            FrameLayout frameLayout4,
            AppCompatImageView appCompatImageView, AppCompatImageView appCompatImageView2,
            AppCompatImageView appCompatImageView3, AppCompatImageView appCompatImageView4,
            AppCompatImageView appCompatImageView5, LinearLayout linearLayout,
            LinearLayout linearLayout2, RelativeLayout relativeLayout,
            RecyclerView recyclerView, RecyclerView recyclerView2, TextView textView) {
        super(obj, view, 7);
        this.searchInput = editText;
        this.historyContainer = frameLayout;
        this.clearContainer = frameLayout2;
        this.voiceContainer = frameLayout3;
        this.tagsLayout = flexboxLayout;
        this.filterContainer = frameLayout4;
        this.backIcon = appCompatImageView;
        this.clearIcon = appCompatImageView2;
        this.voiceIcon = appCompatImageView3;
        this.searchIcon = appCompatImageView4;
        this.closeIcon = appCompatImageView5;
        this.emptyLayout = linearLayout;
        this.contentLayout = linearLayout2;
        this.toolbarLayout = relativeLayout;
        this.suggestionList = recyclerView;
        this.resultList = recyclerView2;
        this.emptyText = textView;
    }

    /**
     * The ad slot, under the name the screens use: the first FrameLayout (historyContainer) is
     * the layout's fl_ad and the second (clearContainer, id 0x7f0a03e4 next to fl_banner) its
     * fl_ad_parent; the generated constructor takes views in the order of their names.
     */
    public FrameLayout getFlAd() {
        return historyContainer;
    }

    /** The ad slot's parent (shown or hidden as a whole), under the name the screens use. */
    public FrameLayout getFlAdParent() {
        return clearContainer;
    }

    /** The backIcon, under the name the screens use. */
    public AppCompatImageView getActionIcon() {
        return backIcon;
    }

    /*
     * The views under the names the generated binding (SearchFragmentBinding) uses, paired by
     * kind and by what each binds: the root, the search bar's frame, the clear-text, voice,
     * engine and history-delete icons, the history section and the action row.
     */
    public FrameLayout getRootLayout() {
        return voiceContainer;
    }

    public FrameLayout getSearchBar() {
        return filterContainer;
    }

    public AppCompatImageView getClearButton() {
        return clearIcon;
    }

    public AppCompatImageView getVoiceButton() {
        return voiceIcon;
    }

    public AppCompatImageView getIconView() {
        return searchIcon;
    }

    public AppCompatImageView getClearTagsButton() {
        return closeIcon;
    }

    public FrameLayout getTagsSection() {
        return historyContainer;
    }

    public LinearLayout getActionRow() {
        return contentLayout;
    }

    /** The view model under the name the text listener (InputCallback) reads. */
    public SearchVM getViewModel() {
        return searchViewModel;
    }

    /** The emptyText, under the name the screens use. */
    public TextView getActionLabel() {
        return emptyText;
    }
}
