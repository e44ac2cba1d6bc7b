/*
 * Concrete binding for a news card. It keeps the view model in the superclass field extraHolder
 * and observes three live-data holders: summary, date and thumbnail. setVariable and onFieldChange
 * only set dirty bits and ask for a rebind. executeBindings then takes and clears those bits under
 * a lock, reads only the view-model parts whose bits are set, and updates the matching views:
 * click actions, heading, image and date.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM;

import app.binding.adapter.ViewExtensionsKt;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.core2.News;
import app.download.coroutine.TodayItemBindings;

public final class TodayItemBinding extends CardItemBinding2 {

  /**
   * Lets mapBindings place views that carry an id but no binding tag into slots 6 and 7 of the
   * bindings array.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  // Bits 0x1-0x4: observed fields, 0x8: viewModel, 0x10: full rebind.
  public long mDirtyFlags = -1L;
  static {
    sViewsWithIds.put(2131363379, 6);
    sViewsWithIds.put(R.id.card2, 7);
  }

  public TodayItemBinding(View view) {
    // Asks for eight slots, matching the highest index used below (7) plus one.
    this(view, ViewDataBinding.mapBindings(null, view, 8, null, sViewsWithIds));
  }

  private TodayItemBinding(View view, Object[] bindings) {
    super(null, view, (FrameLayout) bindings[1], (CardView) bindings[7], (ShapeableImageView) bindings[4],
        (LinearLayout) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[5]);
    ((FrameLayout) this.frameRoot).setTag(null);
    ((ShapeableImageView) this.icon).setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clearing the tags that mapBindings used to find these views leaves each view's tag free.
    this.title.setTag(null);
    ((TextView) this.subtitle).setTag(null);
    ((TextView) this.extra).setTag(null);
    // Tags the root view with this binding.
    view.setTag(R.id.dataBinding, this);
    // Starts with a full rebind pending, so the first executeBindings fills every view even before
    // a view model is set.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Assigning replaces any pending bits. That is harmless, because 0x10 alone satisfies
        // every mask that executeBindings checks.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      // Stays true until executeBindings clears the bits.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 1 is accepted. Any other id returns false so the caller knows the value was
    // ignored.
    if (1 == variableId) {
      this.extraHolder = (TodayItemVM) variable;
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      notifyChange();
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    // localFieldId is the slot given to updateLiveDataRegistration below: 0 is summary, 1 date, 2
    // thumbnail. Only fieldId 0 marks the slot dirty.
    switch (localFieldId) {
      case 0 :
        NullableLiveData summary = (NullableLiveData) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x1L;
            changed = true;
          }
        }
        return changed;
      case 1 :
        NullableLiveData date = (NullableLiveData) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x2L;
            changed = true;
          }
        }
        return changed;
      case 2 :
        NullableLiveData thumbnail = (NullableLiveData) object;
        if (fieldId == 0) {
          synchronized(this) {
            mDirtyFlags |= 0x4L;
            changed = true;
          }
        }
        return changed;
      default :
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Snapshotting and clearing together under the lock means a change that arrives mid-pass
      // sets fresh bits for another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    TodayItemVM viewModel = (TodayItemVM) extraHolder;
    // 0x1d combines summary, thumbnail, view model and full rebind. For example, a date-only
    // change (0x2) gives 0 here and the image is not reloaded.
    long imageFlags = 0x1dL & dirtyFlags;
    int placeholder = imageFlags != 0 ? R.drawable.news_thumb_placeholder : 0;
    String viewModelEntityText;
    ActionAdapter viewModelClickHandlerDetailBinding;
    ActionAdapter viewModelClickHandlerListBinding;
    String viewModelDateNullable;
    Object viewModelSummaryNullable;
    Object viewModelThumbnailNullable;

    if ((dirtyFlags & 0x1fL) != 0) {
        // Entity and click handler are not observed, so they refresh only on a view-model change
        // (0x8) or a full rebind (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
                News viewModelEntity;
                TodayItemBindings viewModelClickHandler;
                if (viewModel != null) {
                    viewModelEntity = viewModel.getEntity();
                    viewModelClickHandler = viewModel.getClickHandler();
                } else {
                    viewModelEntity = null;
                    viewModelClickHandler = null;
                }
                viewModelEntityText = viewModelEntity != null ? viewModelEntity.getNewsHeading() : null;
                if (viewModelClickHandler != null) {
                    viewModelClickHandlerDetailBinding = viewModelClickHandler.detailBinding;
                    viewModelClickHandlerListBinding = viewModelClickHandler.listBinding;
                } else {
                    viewModelClickHandlerDetailBinding = null;
                    viewModelClickHandlerListBinding = null;
                }
        } else {
            viewModelEntityText = null;
            viewModelClickHandlerDetailBinding = null;
            viewModelClickHandlerListBinding = null;
        }

        if (imageFlags != 0) {
                NullableLiveData summary;
                NullableLiveData thumbnail;
                if (viewModel != null) {
                    summary = viewModel.getSummary();
                    thumbnail = viewModel.getThumbnail();
                } else {
                    summary = null;
                    thumbnail = null;
                }
                // Re-registers on each image pass so the observers follow the current view model's
                // holders rather than an old one's.
                updateLiveDataRegistration(0, summary);
                updateLiveDataRegistration(2, thumbnail);
                viewModelSummaryNullable = summary != null ? summary.getValue() : null;
                if (thumbnail != null) {
                    viewModelThumbnailNullable = thumbnail.getValue();
                } else {
                    viewModelThumbnailNullable = null;
                }
        } else {
            viewModelSummaryNullable = null;
            viewModelThumbnailNullable = null;
        }

        // 0x1a covers date (0x2), view model and full rebind. A thumbnail-only change (0x4) skips
        // it.
        if ((dirtyFlags & 0x1aL) != 0) {
                NullableLiveData date;
                if (viewModel != null) {
                    date = viewModel.getDate();
                } else {
                    date = null;
                }
                updateLiveDataRegistration(1, date);
                if (date != null) {
                    viewModelDateNullable = (String) date.getValue();
                } else {
                    viewModelDateNullable = null;
                }
        } else {
            viewModelDateNullable = null;
        }
    } else {
        viewModelDateNullable = null;
        viewModelEntityText = null;
        viewModelClickHandlerDetailBinding = null;
        viewModelClickHandlerListBinding = null;
        viewModelSummaryNullable = null;
        viewModelThumbnailNullable = null;
    }
    if ((dirtyFlags & 0x18L) != 0) {
        // Frame taps go to the detail action and subtitle taps to the list action; with no view
        // model both receive null.
        ViewExtensionsKt.setDebouncedClick((FrameLayout) this.frameRoot, viewModelClickHandlerDetailBinding, null);
        ViewExtensionsKt.setDebouncedClick((TextView) this.subtitle, viewModelClickHandlerListBinding, null);
        // The news heading is written into extra, not into title.
        TextBindingAdapters.setText((TextView) this.extra, viewModelEntityText);
    }
    if (imageFlags != 0) {
        // The summary value goes in as the first image argument and the thumbnail value later on,
        // with Boolean.TRUE fixed. Both are null when the view model is absent.
        ImageBindingAdapters.loadImage((ShapeableImageView) this.icon, viewModelSummaryNullable, null, placeholder,
            null, null, null, Boolean.TRUE, null, null, viewModelThumbnailNullable, null);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // The date string is shown in title.
        TextBindingAdapters.setText(this.title, viewModelDateNullable);
    }
  }
}
