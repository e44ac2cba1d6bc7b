/*
 * Binds a DownloadTipsVM to the download tips layout, pushing view-model values, LiveData values
 * and a list into the layout's views and wiring clicks to the actions on the view model's dialog
 * host. Change callbacks and setVariable only OR bits into mDirtyFlags under this object's lock
 * and request a rebind. executeBindings later takes and clears those bits and recomputes only the
 * values whose bits are set. Each observed source is registered under a fixed local id (0 to 6),
 * and onFieldChange maps that id back to its bit, so a value change leads to a partial rebind. The
 * visibility of title and tipsContainer combines VIP state, loading state and the selected
 * position.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.download.DownloadTipsVM;
import app.binding.adapter.RecyclerViewExtensionsKt;
import app.binding.adapter.ViewExtensionsKt;
import image.ImageBindingAdapters;
import app.binding.TextBindingAdapters;
import app.common.bind.ActionAdapter;
import app.common.bind.DiffObservableList;
import app.common.bind.NullableLiveData;
import app.download2.DownloadTipsActions;
import ui.binding.FolderLabelState;

public final class DownloadTipsBindingImpl extends DownloadTipsBinding {
  /**
   * Gives two views that have ids but no binding expressions their slots, 13 and 14, in the array
   * that mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131364310, 13);
    sViewsWithIds.put(2131364139, 14);
  }

  /**
   * Pending work, guarded by this object's lock: 0x1 to 0x40 are the seven observed sources in
   * onFieldChange order, 0x80 is a new view model and 0x100 is a full rebind. Starting at -1 marks
   * everything as pending until the constructor's invalidateAll replaces it with 0x100.
   */
  public long mDirtyFlags = -1L;

  public DownloadTipsBindingImpl(final View root) {
    // mapBindings walks the inflated tree into 15 slots, using sViewsWithIds for the views it
    // finds by id.
    this(root, ViewDataBinding.mapBindings(null, root, 15, null, sViewsWithIds));
  }

  private DownloadTipsBindingImpl(final View root, final Object[] bindings) {
    // Each index must stay matched to the view type it is cast to here; slot 0 is the root
    // LinearLayout, which is not kept in a field.
    super(null, root, (TextView) bindings[9], (ConstraintLayout) bindings[10], (AppCompatImageView) bindings[5], (ShapeableImageView) bindings[2], (RecyclerView) bindings[8], (TextView) bindings[3], (TextView) bindings[12], (TextView) bindings[4], (TextView) bindings[7], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[11]);
    // mapBindings finds bound views by their layout tags, so each tag is cleared once the view is
    // held in a field.
    this.title.setTag(null);
    this.tipsContainer.setTag(null);
    this.closeButton.setTag(null);
    this.thumbnail.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.tipsList.setTag(null);
    this.subtitle.setTag(null);
    this.tipsSuccessText.setTag(null);
    this.durationText.setTag(null);
    this.sizeText.setTag(null);
    this.dateText.setTag(null);
    this.statusText.setTag(null);
    this.actionText.setTag(null);
    // Storing the binding under R.id.dataBinding on the root lets this binding be looked up again
    // from that view.
    root.setTag(R.id.dataBinding, this);
    // Schedules the first full bind; the views show no bound values until executeBindings runs.
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, including the initial -1, means executeBindings still has work to do.
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x100 alone is enough to rebind everything, because every section guard in executeBindings
      // includes that bit.
      mDirtyFlags = 256L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    boolean variableSet = true;
    // Only variable id 1 is handled; any other id returns false and leaves the state untouched.
    if (1 == variableId) {
      this.viewModel = (DownloadTipsVM) variable;
      synchronized(this) {
        // Every section mask in executeBindings includes 0x80, so a new view model makes the next
        // pass reread each getter and move each registration to the new observables.
        mDirtyFlags |= 0x80L;
      }
      // notifyChange informs observers of this binding itself; requestRebind schedules
      // executeBindings.
      notifyChange();
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the id each source was registered under in executeBindings, so each case
    // sets the bit of the source registered under that id.
    switch (localFieldId) {
      case 0 :
      return onChangeViewModelInfoText((NullableLiveData) object, fieldId);
      case 1 :
      return onChangeViewModelThumbnail((NullableLiveData) object, fieldId);
      case 2 :
      return onChangeViewModelSizeText((NullableLiveData) object, fieldId);
      case 3 :
      return onChangeViewModelNameText((NullableLiveData) object, fieldId);
      case 4 :
      return onChangeViewModelResoItems((DiffObservableList) object, fieldId);
      case 5 :
      return onChangeViewModelResolutionText((NullableLiveData) object, fieldId);
      case 6 :
      return onChangeViewModelSelectedPosition((NullableLiveData) object, fieldId);
    }
    // An unknown id reports no change, so no rebind is requested.
    return false;
  }
  private boolean onChangeViewModelInfoText(NullableLiveData ViewModelInfoText,
      int fieldId) {
    // fieldId 0 is the whole-object change id; returning true lets the base class schedule a
    // rebind, while any other field id is ignored.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelThumbnail(NullableLiveData ViewModelThumbnail,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSizeText(NullableLiveData ViewModelSizeText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNameText(NullableLiveData ViewModelNameText,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResoItems(
      DiffObservableList ViewModelResoItems, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelResolutionText(
      NullableLiveData ViewModelResolutionText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSelectedPosition(
      NullableLiveData ViewModelSelectedPosition, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      // Copying and clearing under the lock means a change that arrives during this pass sets
      // fresh bits for another pass. The derived bits above 0x1ff, ORed in below, exist only in
      // this local copy.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    DownloadTipsVM viewModel = this.viewModel;
    // 0x182 covers a thumbnail change, a new view model or a full rebind; the placeholder is
    // picked only on the passes that reload the image.
    long thumbnailDirty = dirtyFlags & 0x182L;
    int placeholderRes = thumbnailDirty != 0L ? R.drawable.video_thumb_placeholder : 0;
    ActionAdapter closeAction;
    String resolutionValue;
    boolean resolutionVisible;
    ActionAdapter fixAction;
    DiffObservableList resoItems;
    FolderLabelState resoItemBinder;
    String sizeValue;
    boolean sizeVisible;
    boolean durationVisible;
    boolean vip;
    String infoValue;
    boolean notVip;
    Object thumbnailSource;
    ActionAdapter retryAction;
    ActionAdapter resumeAction;
    boolean multipleResos;
    int thumbnailSize;
    String durationValue;
    String nameValue;
    Drawable resoBackground;
    // 0x100 forces a full rebind, 0x80 marks a new view model, the lower bits its observed fields
    if ((0x1ffL & dirtyFlags) != 0L) {
      if (thumbnailDirty != 0L) {
        NullableLiveData thumbnailData;
        if (viewModel != null) {
          thumbnailSize = viewModel.getThumbnailSize();
          thumbnailData = viewModel.getThumbnail();
        } else {
          thumbnailSize = 0;
          thumbnailData = null;
        }
        // Re-registering under id 1 moves observation to the current LiveData, or drops it when
        // that is null, so a later thumbnail value sets bit 0x2.
        updateLiveDataRegistration(1, thumbnailData);
        if (thumbnailData != null) {
          thumbnailSource = thumbnailData.getValue();
        } else {
          thumbnailSource = null;
        }
      } else {
        thumbnailSize = 0;
        thumbnailSource = null;
      }
      if ((dirtyFlags & 0x180L) != 0L) {
        DownloadTipsActions actions;
        if (viewModel != null) {
          durationValue = viewModel.getDurationText();
          actions = viewModel.getDialogHost();
        } else {
          durationValue = null;
          actions = null;
        }
        // Only the exact text "00:00" hides the subtitle; a null duration is not zero, so the
        // subtitle is shown with no text.
        boolean durationIsZero = durationValue != null ? durationValue.equals("00:00") : false;
        // Without a dialog host, all four click actions are null.
        if (actions != null) {
          resumeAction = actions.resumeAction;
          fixAction = actions.fixAction;
          retryAction = actions.retryAction;
          closeAction = actions.closeAction;
        } else {
          retryAction = null;
          closeAction = null;
          resumeAction = null;
          fixAction = null;
        }
        durationVisible = !durationIsZero;
      } else {
        durationValue = null;
        retryAction = null;
        closeAction = null;
        durationVisible = false;
        resumeAction = null;
        fixAction = null;
      }
      if ((dirtyFlags & 0x181L) != 0L) {
        NullableLiveData infoData;
        if (viewModel != null) {
          infoData = viewModel.getInfoText();
        } else {
          infoData = null;
        }
        updateLiveDataRegistration(0, infoData);
        if (infoData != null) {
          infoValue = (String) infoData.getValue();
        } else {
          infoValue = null;
        }
      } else {
        infoValue = null;
      }
      long vipDirty = dirtyFlags & 0x1c0L;
      if (vipDirty != 0L) {
        if (viewModel != null) {
          vip = viewModel.isVip();
        } else {
          vip = false;
        }
        if (vipDirty != 0L) {
          // Records the VIP branch in local bits: 0x10000 for VIP, 0x8000 otherwise. The next step
          // adds 0x40000 when not VIP or 0x20000 when VIP.
          dirtyFlags |= vip ? 65536L : 32768L;
        }
        notVip = !vip;
        if ((dirtyFlags & 0x1c0L) != 0L) {
          if (notVip) {
            dirtyFlags |= 0x40000L;
          } else {
            dirtyFlags |= 0x20000L;
          }
        }
      } else {
        notVip = false;
        vip = false;
      }
      long resoDirty = dirtyFlags & 0x190L;
      if (resoDirty != 0L) {
        if (viewModel != null) {
          resoItemBinder = viewModel.getUiStateFlow();
          resoItems = viewModel.getResoItems();
        } else {
          resoItems = null;
          resoItemBinder = null;
        }
        // updateRegistration observes the list object itself under id 4, so a list change sets bit
        // 0x10.
        updateRegistration(4, resoItems);
        int size;
        if (resoItems != null) {
          size = resoItems.size();
        } else {
          size = 0;
        }
        // More than one item shows tipsList and gives sizeText the badge_bg_many background. Zero
        // or one item, or no list, hides the list and uses badge_bg. For example, 3 items give
        // multipleResos true, while 1 item gives false.
        if (size > 1) {
          multipleResos = true;
        } else {
          multipleResos = false;
        }
        if (resoDirty != 0L) {
          dirtyFlags |= multipleResos ? 16384L : 8192L;
        }
        if (multipleResos) {
          resoBackground = TextBindingAdapters.getDrawable(sizeText.getContext(), R.drawable.badge_bg_many);
        } else {
          resoBackground = TextBindingAdapters.getDrawable(sizeText.getContext(), R.drawable.badge_bg);
        }
      } else {
        resoBackground = null;
        multipleResos = false;
        resoItems = null;
        resoItemBinder = null;
      }
      if ((dirtyFlags & 0x184L) != 0L) {
        NullableLiveData sizeData;
        if (viewModel != null) {
          sizeData = viewModel.getSizeText();
        } else {
          sizeData = null;
        }
        updateLiveDataRegistration(2, sizeData);
        if (sizeData != null) {
          sizeValue = (String) sizeData.getValue();
        } else {
          sizeValue = null;
        }
        // A null or empty size text hides dateText.
        if ((sizeValue != null ? sizeValue.length() : 0) > 0) {
          sizeVisible = true;
        } else {
          sizeVisible = false;
        }
      } else {
        sizeValue = null;
        sizeVisible = false;
      }
      if ((dirtyFlags & 0x188L) != 0L) {
        NullableLiveData nameData;
        if (viewModel != null) {
          nameData = viewModel.getNameText();
        } else {
          nameData = null;
        }
        updateLiveDataRegistration(3, nameData);
        if (nameData != null) {
          nameValue = (String) nameData.getValue();
        } else {
          nameValue = null;
        }
      } else {
        nameValue = null;
      }
      if ((dirtyFlags & 0x1a0L) != 0L) {
        NullableLiveData resolutionData;
        if (viewModel != null) {
          resolutionData = viewModel.getResolutionText();
        } else {
          resolutionData = null;
        }
        updateLiveDataRegistration(5, resolutionData);
        if (resolutionData != null) {
          resolutionValue = (String) resolutionData.getValue();
        } else {
          resolutionValue = null;
        }
        // A null or empty resolution text hides sizeText.
        if ((resolutionValue != null ? resolutionValue.length() : 0) > 0) {
          resolutionVisible = true;
        } else {
          resolutionVisible = false;
        }
      } else {
        resolutionValue = null;
        resolutionVisible = false;
      }
    } else {
      resumeAction = null;
      fixAction = null;
      nameValue = null;
      resoBackground = null;
      durationValue = null;
      multipleResos = false;
      retryAction = null;
      closeAction = null;
      notVip = false;
      thumbnailSize = 0;
      durationVisible = false;
      infoValue = null;
      sizeVisible = false;
      vip = false;
      thumbnailSource = null;
      sizeValue = null;
      resolutionVisible = false;
      resolutionValue = null;
      resoItemBinder = null;
      resoItems = null;
    }
    boolean loadingOrVip;
    boolean idle;
    // 0x8000 and 0x40000 are both set only when vip is false, so isLoading is asked only for
    // non-VIP users. The value is not registered, so a loading change shows up only on a pass
    // where a bit in 0x1c0 is dirty.
    if ((dirtyFlags & 0x48000L) != 0L) {
      if (viewModel != null) {
        loadingOrVip = viewModel.isLoading();
      } else {
        loadingOrVip = false;
      }
      if ((dirtyFlags & 0x40000L) != 0L) {
        idle = !loadingOrVip;
      } else {
        idle = false;
      }
    } else {
      idle = false;
      loadingOrVip = false;
    }
    long visibilityDirty = dirtyFlags & 0x1c0L;
    if (visibilityDirty != 0L) {
      // VIP forces loadingOrVip to true and idle to false. The local bits then record the outcome:
      // 0x1000 or 0x800 for loadingOrVip, and 0x400 or 0x200 for idle.
      if (vip) {
        loadingOrVip = true;
      }
      if (!notVip) {
        idle = false;
      }
      if (visibilityDirty != 0L) {
        if (loadingOrVip) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      if ((dirtyFlags & 0x1c0L) != 0L) {
        if (idle) {
          dirtyFlags |= 0x400L;
        } else {
          dirtyFlags |= 0x200L;
        }
      }
    } else {
      idle = false;
      loadingOrVip = false;
    }
    boolean positionIsZero;
    boolean titleVisible;
    // The selected position is read and registered only when the user is idle (0x400) or neither
    // loading nor VIP (0x800). When the user is VIP or loading, neither bit is set and the
    // position is skipped.
    if ((dirtyFlags & 0xc00L) != 0L) {
      NullableLiveData positionData;
      if (viewModel != null) {
        positionData = viewModel.getSelectedPosition();
      } else {
        positionData = null;
      }
      updateLiveDataRegistration(6, positionData);
      // safeUnbox turns a null value into 0, so a missing position counts as position 0.
      int position = ViewDataBinding.safeUnbox(positionData != null ? (Integer) positionData.getValue() : null);
      positionIsZero = (dirtyFlags & 0x400L) != 0L && position == 0;
      titleVisible = (dirtyFlags & 0x800L) != 0L && position != 0;
    } else {
      titleVisible = false;
      positionIsZero = false;
    }
    long bindVisibilityDirty = dirtyFlags & 0x1c0L;
    boolean containerVisible;
    if (bindVisibilityDirty != 0L) {
      // Worked cases: non-VIP, not loading, position 0 shows the container and hides the title.
      // Position 2 hides the container and shows the title. VIP or loading always shows the title
      // and hides the container.
      containerVisible = idle ? positionIsZero : false;
      if (loadingOrVip) {
        titleVisible = true;
      }
    } else {
      titleVisible = false;
      containerVisible = false;
    }
    if (bindVisibilityDirty != 0L) {
      ViewExtensionsKt.setVisibilityOrGone(this.title, titleVisible, null);
      ViewExtensionsKt.setVisibilityOrGone(this.tipsContainer, containerVisible, null);
    }
    if ((dirtyFlags & 0x180L) != 0L) {
      // Clicks are bound only when the view model changes or on a full rebind: title runs
      // resumeAction, closeButton closeAction, tipsSuccessText retryAction and actionText
      // fixAction.
      ViewExtensionsKt.setOnClickAction(this.title, resumeAction, null);
      ViewExtensionsKt.setOnClickAction(this.closeButton, closeAction, null);
      TextBindingAdapters.setText(this.subtitle, durationValue);
      ViewExtensionsKt.setVisibilityOrGone(this.subtitle, durationVisible, null);
      ViewExtensionsKt.setOnClickAction(this.tipsSuccessText, retryAction, null);
      ViewExtensionsKt.setOnClickAction(this.actionText, fixAction, null);
    }
    if ((0x182L & dirtyFlags) != 0L) {
      // thumbnailSize is passed twice and is 0 when there is no view model; placeholderRes is
      // non-zero here because this block uses the same 0x182 mask.
      ImageBindingAdapters.loadImage(this.thumbnail, thumbnailSource, null, placeholderRes, null, null, null,
          Boolean.TRUE, thumbnailSize, thumbnailSize, null, null);
    }
    if ((dirtyFlags & 0x190L) != 0L) {
      // resoItemBinder comes from getUiStateFlow and is handed to bindRecyclerView together with
      // the items.
      RecyclerViewExtensionsKt.bindRecyclerView(this.tipsList, resoItemBinder, resoItems, null, null, null, null, null, null, null);
      ViewExtensionsKt.setVisibilityOrGone(this.tipsList, multipleResos, null);
      this.sizeText.setBackground(resoBackground);
    }
    if ((0x188L & dirtyFlags) != 0L) {
      // durationText shows the view model's name text, sizeText the resolution text and dateText
      // the size text, and each of them follows its own bit.
      TextBindingAdapters.setText(this.durationText, nameValue);
    }
    if ((0x1a0L & dirtyFlags) != 0L) {
      TextBindingAdapters.setText(this.sizeText, resolutionValue);
      ViewExtensionsKt.setVisibilityOrGone(this.sizeText, resolutionVisible, null);
    }
    if ((dirtyFlags & 0x184L) != 0L) {
      TextBindingAdapters.setText(this.dateText, sizeValue);
      ViewExtensionsKt.setVisibilityOrGone(this.dateText, sizeVisible, null);
    }
    if ((dirtyFlags & 0x181L) != 0L) {
      TextBindingAdapters.setText(this.statusText, infoValue);
    }
  }
}
