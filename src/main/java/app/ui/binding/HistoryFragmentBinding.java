/*
 * Holds the history screen's views as final fields, plus a HistoryVM the caller assigns after
 * construction. inflate builds it from the activity_history layout through DataBindingUtil, and
 * subclasses supply the binding logic.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.history.HistoryVM;

public abstract class HistoryFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it stays null until the caller assigns it.
     */
    public HistoryVM viewModel;
    public static final int DEFAULT_ID = 0;
    public final AppCompatImageView deleteButton;
    public final AppCompatImageView moreButton;
    public final FrameLayout progressContainer;
    public final RecyclerView historyList;
    public final AppCompatImageView clearButton;
    public final TextView emptyText;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView backButton;
    public final TextView titleText;
    public final TextView dateText;
    public final ConstraintLayout container;

    public HistoryFragmentBinding(
      Object bindingComponent
      , View root
        , TextView emptyText
        , ConstraintLayout container
        , AppCompatEditText searchInput
        , AppCompatImageView clearButton
        , AppCompatImageView backButton
        , AppCompatImageView deleteButton
        , AppCompatImageView moreButton
        , RecyclerView historyList
        , FrameLayout progressContainer
        , TextView titleText
        , TextView dateText
    ) {
        // The 3 is the count of observable fields a subclass may register, local ids 0 to 2.
        super(bindingComponent, root, 3);
        this.emptyText = emptyText;
        this.container = container;
        this.searchInput = searchInput;
        this.clearButton = clearButton;
        this.backButton = backButton;
        this.deleteButton = deleteButton;
        this.moreButton = moreButton;
        this.progressContainer = progressContainer;
        this.historyList = historyList;
        this.titleText = titleText;
        this.dateText = dateText;
    }

    public static HistoryFragmentBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns a detached tree, so the caller must add
        // getRoot() to its window or container itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_history, null, false);
    }
}
