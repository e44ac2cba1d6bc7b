/*
 * Keeps a website detail card in step with a WebSiteDetailVM. setVariable stores the model, and
 * executeBindings copies its values into the icon, the shaped image, the clickable row and the two
 * text views. Those values are the entity, click handler, toggle callback, corner radius and three
 * LiveData values. Five dirty bits drive the work: one per LiveData, one for the model and one for
 * a full refresh. Each view group updates only when one of its bits is set. LiveData changes come
 * in through onFieldChange, which sets that LiveData's bit so the next pass redoes only its part.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.imageview.ShapeableImageView;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.webstore.WebSiteDetailVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import image.ImageBindingAdapters;
import model.AdRequestBuilder;
import app.binding.adapter.ViewExtensionsKt;
import app.binding.TextBindingAdapters;
import app.webstore.WebSiteDetailActions;

public final class WebSiteDetailBinding extends ShapeableCardBinding {
  public static final SparseIntArray VIEW_ID_TAGS = new SparseIntArray();

  static {
    // Only the button bar, slot 6, is found by ID. Slots 0 to 5 are located through view tags, and
    // the constructor clears those tags afterwards.
    VIEW_ID_TAGS.put(R.id.buttonBar, 6);
  }

  /**
   * Starts as -1, every bit set, but the constructor's invalidateAll replaces it with 0x10 before
   * any pass runs.
   */
  public long mDirtyFlags = -1L;
  /** The site model, set by setVariable. */
  public WebSiteDetailVM mViewModel;

  public WebSiteDetailBinding(View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 7, null, VIEW_ID_TAGS));
  }

  private WebSiteDetailBinding(View root, Object[] bindings) {
    super(null, root, (FrameLayout) bindings[6], (AppCompatImageView) bindings[5], (ShapeableImageView) bindings[2],
        (LinearLayout) bindings[1], (TextView) bindings[3], (TextView) bindings[4]);
    ((AppCompatImageView) this.iconView).setTag(null);
    ((ShapeableImageView) this.shapeView).setTag(null);
    ((LinearLayout) this.linearLayout).setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    this.primaryText.setTag(null);
    this.secondaryText.setTag(null);
    // Registering on the root lets DataBindingUtil.getBinding return this binding for the view.
    root.setTag(R.id.dataBinding, this);

    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change arriving during this pass
      // sets fresh bits and leads to another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    // The model is read once into a local, so every read in this pass uses the same model even if
    // setVariable runs meanwhile.
    WebSiteDetailVM viewModel = mViewModel;
    // Stays 0 when the view model is null or 0x18 is clear. It reaches the image's shape only under 0x18.
    int viewModelCornerRadiusPx = 0;
    boolean viewModelExpandedStateValue;
    ActionAdapter viewModelClickHandlerSecondaryAction;
    ActionAdapter viewModelClickHandlerPrimaryAction;
    String viewModelInitialStateValue;
    Drawable viewModelVisibleStateDrawable;
    Function1<Boolean, Unit> viewModelOnToggle;
    String viewModelEntityImageUrl;
    String viewModelEntitySubtitle;

    // 0x1f covers all five bits. Every later check tests a subset of them, so when none is set the
    // defaults at the bottom stay in place and no view is touched.
    if ((dirtyFlags & 0x1fL) != 0) {
        // 0x19 joins expandedState (0x1) with the model (0x8) and refresh (0x10) bits. A new model
        // must re-read which LiveData it holds, not just that LiveData's value.
        if ((dirtyFlags & 0x19L) != 0) {
                NullableLiveData viewModelExpandedState;
                if (viewModel != null) {
                    // read viewModel.expandedState
                    viewModelExpandedState = viewModel.getExpandedState();
                } else {
                    viewModelExpandedState = null;
                }
                // Slot 0 links this LiveData to onFieldChange case 0. Passing null drops the
                // earlier registration, so a replaced or missing model stops notifying this
                // binding.
                updateLiveDataRegistration(0, viewModelExpandedState);

                // read safeUnbox(viewModel.expandedState.getValue())
                viewModelExpandedStateValue = ViewDataBinding.safeUnbox(viewModelExpandedState != null ? (Boolean) viewModelExpandedState.getValue() : null);
        } else {
                viewModelExpandedStateValue = false;
        }
        // 0x18 is the model and refresh bits only. Entity, click handler, toggle and radius are
        // plain getters with no observer, so only a new model or invalidateAll refreshes them.
        if ((dirtyFlags & 0x18L) != 0) {
                WebSiteDetailActions viewModelClickHandler;
                AdRequestBuilder viewModelEntity;
                if (viewModel != null) {
                    // read viewModel.entity
                    viewModelEntity = viewModel.getEntity();
                    // read viewModel.clickHandler
                    viewModelClickHandler = viewModel.getClickHandler();
                    // read viewModel.onToggle
                    viewModelOnToggle = viewModel.getOnToggle();
                    // read viewModel.cornerRadiusPx
                    viewModelCornerRadiusPx = viewModel.getCornerRadiusPx();
                } else {
                    viewModelClickHandler = null;
                    viewModelOnToggle = null;
                    viewModelEntity = null;
                }

                // The secondary text comes from the entity's name and the image URL from its icon
                // URL. A null entity leaves both null.
                if (viewModelEntity != null) {
                    // read viewModel.entity.subtitle
                    viewModelEntitySubtitle = viewModelEntity.getName();
                    // read viewModel.entity.imageUrl
                    viewModelEntityImageUrl = viewModelEntity.getIconUrl();
                } else {
                    viewModelEntityImageUrl = null;
                    viewModelEntitySubtitle = null;
                }
                // A null click handler leaves both actions null, and those nulls are what the two
                // setDebouncedClick calls receive.
                if (viewModelClickHandler != null) {
                    // read viewModel.clickHandler.secondaryAction
                    viewModelClickHandlerSecondaryAction = viewModelClickHandler.secondaryAction;
                    // read viewModel.clickHandler.primaryAction
                    viewModelClickHandlerPrimaryAction = viewModelClickHandler.primaryAction;
                } else {
                    viewModelClickHandlerPrimaryAction = null;
                    viewModelClickHandlerSecondaryAction = null;
                }
        } else {
                viewModelClickHandlerPrimaryAction = null;
                viewModelOnToggle = null;
                viewModelClickHandlerSecondaryAction = null;
                viewModelEntityImageUrl = null;
                viewModelEntitySubtitle = null;
        }
        // 0x1a joins initialState's bit 0x2 with the model and refresh bits. The LiveData's string
        // becomes the primary text, or null when there is no model or no LiveData.
        if ((dirtyFlags & 0x1aL) != 0) {
                NullableLiveData viewModelInitialState;
                if (viewModel != null) {
                    // read viewModel.initialState
                    viewModelInitialState = viewModel.getInitialState();
                } else {
                    viewModelInitialState = null;
                }
                // Slot 1 ties this LiveData to onFieldChange case 1.
                updateLiveDataRegistration(1, viewModelInitialState);

                if (viewModelInitialState != null) {
                    // read viewModel.initialState.getValue()
                    viewModelInitialStateValue = (String) viewModelInitialState.getValue();
                } else {
                    viewModelInitialStateValue = null;
                }
        } else {
                viewModelInitialStateValue = null;
        }
        // 0x1c joins visibleState's bit 0x4 with the model and refresh bits. For example, a change
        // to visibleState alone sets only 0x4, so this block and the icon drawable update run
        // while text, image and clicks stay as they were.
        long dirtyFlagsVisibleState = dirtyFlags & 0x1cL;
        if (dirtyFlagsVisibleState != 0) {
                NullableLiveData viewModelVisibleState;
                if (viewModel != null) {
                    // read viewModel.visibleState
                    viewModelVisibleState = viewModel.getVisibleState();
                } else {
                    viewModelVisibleState = null;
                }
                updateLiveDataRegistration(2, viewModelVisibleState);

                // read safeUnbox(viewModel.visibleState.getValue())
                boolean viewModelVisibleStateValue = ViewDataBinding.safeUnbox(viewModelVisibleState != null ? (Boolean) viewModelVisibleState.getValue() : null);
            if (dirtyFlagsVisibleState != 0) {
                dirtyFlags |= viewModelVisibleStateValue ? 0x40L : 0x20L;
            }

                // pick the icon drawable for the current visible state
                Context context;
                int drawableId;
                // True picks ic_website_visible; false, including a missing model or value, picks
                // ic_website_hidden. Both resources resolve with the icon view's own context.
                if (viewModelVisibleStateValue) {
                    context = ((AppCompatImageView) iconView).getContext();
                    drawableId = R.drawable.ic_website_visible;
                } else {
                    context = ((AppCompatImageView) iconView).getContext();
                    drawableId = R.drawable.ic_website_hidden;
                }
                viewModelVisibleStateDrawable = TextBindingAdapters.getDrawable(context, drawableId);
        } else {
                viewModelVisibleStateDrawable = null;
        }
    } else {
        viewModelExpandedStateValue = false;
        viewModelVisibleStateDrawable = null;
        viewModelClickHandlerPrimaryAction = null;
        viewModelEntitySubtitle = null;
        viewModelInitialStateValue = null;
        viewModelClickHandlerSecondaryAction = null;
        viewModelEntityImageUrl = null;
        viewModelOnToggle = null;
    }
    // This check uses the same mask as the block that computed the drawable, so the null default
    // from the other branches never reaches the icon.
    if ((dirtyFlags & 0x1cL) != 0) {
        ((AppCompatImageView) this.iconView).setImageDrawable(viewModelVisibleStateDrawable);
    }
    // Everything here depends on the model alone. The icon gets the secondary action, the row gets
    // the primary action and the shaped image gets a new corner size and URL. For example, a
    // radius of 24 gives all four corners a size of 24, while a null model gives 0 and square
    // corners.
    if ((dirtyFlags & 0x18L) != 0) {
        ViewExtensionsKt.setDebouncedClick((AppCompatImageView) this.iconView, viewModelClickHandlerSecondaryAction, null);
        ((ShapeableImageView) this.shapeView).setShapeAppearanceModel(((ShapeableImageView) this.shapeView).getShapeAppearanceModel().toBuilder().setAllCornerSizes(viewModelCornerRadiusPx).build());
        // The toggle callback is the last loadImage argument; all other options besides the view
        // and URL are null.
        ImageBindingAdapters.loadImage((ShapeableImageView) this.shapeView, viewModelEntityImageUrl, null, null /* the corner radius is no placeholder resource */, null, null, null, null, null, null, null, viewModelOnToggle);
        ViewExtensionsKt.setDebouncedClick((LinearLayout) this.linearLayout, viewModelClickHandlerPrimaryAction, null);
        TextBindingAdapters.setText(this.secondaryText, viewModelEntitySubtitle);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
        // primaryText's content comes from initialState, while its visibility comes separately
        // from expandedState in the block below.
        TextBindingAdapters.setText(this.primaryText, viewModelInitialStateValue);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // False, which includes the case of a null model, is passed as the visibility flag for
        // primaryText.
        ViewExtensionsKt.setVisibilityOrGone(this.primaryText, viewModelExpandedStateValue, null);
    }
}
@Override
public final boolean hasPendingBindings() {
synchronized(this) {
if (mDirtyFlags != 0) {
return true;
}
}
return false;
}

@Override
public final void invalidateAll() {
synchronized(this) {
        // 0x10 is part of every mask in executeBindings, so the next pass recomputes every view.
        mDirtyFlags = 0x10L;
}
        requestRebind();
}

@Override
public final boolean onFieldChange(int localFieldId, Object object, int index) {
    // localFieldId matches the slot passed to updateLiveDataRegistration: 0 is expandedState, 1 is
    // initialState and 2 is visibleState. Any other id reports no change.
    switch(localFieldId){
        case 0: {
            return onChangeViewModelExpandedState((NullableLiveData) object, index);
        }
        case 1: {
            return onChangeViewModelInitialState((NullableLiveData) object, index);
        }
        case 2: {
            return onChangeViewModelVisibleState((NullableLiveData) object, index);
        }
    }
    return false;
}
    private boolean onChangeViewModelExpandedState(NullableLiveData viewModelExpandedState, int index) {
        switch (index) {
                // Only index 0 is handled. Returning true makes the base class schedule a rebind,
                // and that pass runs only the blocks whose mask includes 0x1.
                case 0: {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                        }
                        return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelInitialState(NullableLiveData viewModelInitialState, int index) {
        switch (index) {
                case 0: {
                        synchronized(this) {
                                // 0x2 appears only in the 0x1a mask, so just the primary text is
                                // refreshed.
                                mDirtyFlags |= 0x2L;
                        }
                        return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModelVisibleState(NullableLiveData viewModelVisibleState, int index) {
        switch (index) {
                case 0: {
                        synchronized(this) {
                                // 0x4 appears only in the 0x1c mask, so just the icon drawable is
                                // recomputed.
                                mDirtyFlags |= 0x4L;
                        }
                        return true;
                }
        }
        return false;
    }

@Override
public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is taken, and the cast throws ClassCastException for any other type.
        // Setting 0x8 reruns every block, since each mask includes that bit.
        if (1 == variableId) {
            this.mViewModel = (WebSiteDetailVM) variable;
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            // notifyChange alerts observers of this binding, then requestRebind schedules the pass
            // that applies the new model.
            notifyChange();
            requestRebind();
        }
        else {
            // False reports that this binding has no variable with the given id.
            variableSet = false;
        }
    return variableSet;
}
    /* flag mapping
        flag 0 (0x1L): viewModel.expandedState
        flag 1 (0x2L): viewModel.initialState
        flag 2 (0x4L): viewModel.visibleState
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
