/*
 * Holds typed references to the views of the bookmark screen layout plus a bindable BookmarkVM,
 * and inflates that layout through DataBindingUtil. The constructor stores each view it receives
 * in a final field, so a view reference never changes after construction. Callers reach the views
 * through these fields and the view model through bookmarkViewModel.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import androidx.databinding.DataBindingUtil;
import com.tools.web.hi.browser.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tools.web.hi.browser.ui.bookmark.BookmarkVM;

public abstract class BookmarkFragmentBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final RecyclerView bookmarkList;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final AppCompatTextView countText;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatTextView moreText;

  @NonNull
  public final TextView editLabel;

  @NonNull
  public final ConstraintLayout toolbarLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final AppCompatImageView micButton;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatEditText searchInput;

  @Bindable
  public BookmarkVM bookmarkViewModel;

  public BookmarkFragmentBinding(Object _bindingComponent, View _root, TextView titleView,
      ConstraintLayout toolbarLayout, ConstraintLayout contentLayout, ConstraintLayout emptyLayout,
      AppCompatEditText searchInput, AppCompatImageView backButton, AppCompatImageView clearButton,
      AppCompatImageView micButton, AppCompatImageView closeButton, RecyclerView bookmarkList,
      FrameLayout adContainer, TextView emptyText, AppCompatTextView countText, TextView editLabel,
      TextView footerText, AppCompatTextView moreText) {
    // The third argument is the number of observable local fields the ViewDataBinding base tracks;
    // here it is 4, while the NO_ID constant below is 0.
    super(_bindingComponent, _root, 4);
    this.titleView = titleView;
    this.toolbarLayout = toolbarLayout;
    this.contentLayout = contentLayout;
    this.emptyLayout = emptyLayout;
    this.searchInput = searchInput;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.micButton = micButton;
    this.closeButton = closeButton;
    this.bookmarkList = bookmarkList;
    this.adContainer = adContainer;
    this.emptyText = emptyText;
    this.countText = countText;
    this.editLabel = editLabel;
    this.footerText = footerText;
    this.moreText = moreText;
  }

  public static final int NO_ID = 0;

  /**
   * Passes a null parent with attachToRoot false, so the root is created detached and its layout
   * params are not resolved against a parent. The generic result is assigned to this type, so a
   * layout whose binding is of another class fails with ClassCastException.
   */
  public static BookmarkFragmentBinding inflate(LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.activity_bookmark, null, false);
  }
}
