/*
 * Binds a ChatItemBase view model to an icon, an action view and two text views, and re-applies
 * only the parts marked dirty. The constructor maps the layout's views into slots, clears their
 * tags and schedules a first full bind. setVariable and the LiveData change callback only set bits
 * in mDirtyFlags and request a rebind. executeBindings later snapshots and clears those bits under
 * the lock before it pushes values to the views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.TextBindingAdapters;
import app.binding.adapter.ViewExtensionsKt;
import app.common.bind.ActionAdapter;
import app.common.bind.NullableLiveData;
import app.translate2.ChatItemBase;

import com.tools.web.hi.browser.R;

public final class BaseImageTextBindingImpl extends BaseImageTextBinding {

   /**
    * Views that have ids but no binding expression, keyed by id to their slot in the array that
    * mapBindings returns.
    */
   public static final SparseIntArray sViewIds;

   /**
    * Pending work as bits: 1 means the input LiveData changed, 2 means a new view model was set,
    * and 4 means a full refresh. It starts at -1, and the constructor's invalidateAll then narrows
    * it to 4.
    */
   public long mDirtyFlags;

   static {
      sViewIds = new SparseIntArray();
      sViewIds.put(R.id.action, 5);
   }

   public BaseImageTextBindingImpl(View root) {
      // mapBindings walks the view tree and fills 6 slots; slot 0 is the root ConstraintLayout.
      this(root, mapBindings(null, 
         root, 6, null, sViewIds
      ));
   }

   private BaseImageTextBindingImpl(View root, Object[] bindings) {
      super(
         null,
         root,
         (AppCompatImageView) bindings[4],
         (AppCompatImageView) bindings[3],
         (AppCompatTextView) bindings[1],
         (AppCompatTextView) bindings[2]
      );

      mDirtyFlags = -1L;
      iconView.setTag(null);
      actionView.setTag(null);
      ((ConstraintLayout) bindings[0]).setTag(null);
      titleView.setTag(null);
      subtitleView.setTag(null);
      // Stores this binding on the root view so it can be found again from that view.
      root.setTag(R.id.dataBinding1, this);
      setRootTag(root);
      // Sets the flags to 4 and schedules the first pass, so the views get their initial values.
      invalidateAll();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear happen under the same lock that setVariable and onChangeInputLive use,
      // so a change that arrives during binding sets fresh bits for the next pass instead of being
      // lost.
      synchronized (this) {
         dirtyFlags = mDirtyFlags;
         mDirtyFlags = 0;
      }

      String subtitleText = null;
      String titleText = null;
      ChatItemBase viewModel = this.viewModel;
      ActionAdapter errorAction = null;
      ActionAdapter updateAction = null;

      // Mask 7 covers all three bits, so the subtitle is refreshed on a LiveData change, a new
      // view model or a full refresh. Example: if only the LiveData fired, dirtyFlags is 1; 1&7=1
      // rebinds the subtitle, while 1&6=0 leaves the title and the clicks alone.
      long bits1 = dirtyFlags & 7L;
      // Title and click handlers depend only on the view model, so they use mask 6 (new view model
      // or full refresh).
      if ((dirtyFlags & 0b0110) != 0) {
         if (viewModel != null) {
            titleText = viewModel.getInputText();
            errorAction = viewModel.getErrorState();
            updateAction = viewModel.getLoadingState();
         }
      }

      NullableLiveData inputHelperLive = null;

      if (bits1 != 0) {
         if (viewModel != null) {
            inputHelperLive = viewModel.inputLive;
         }

         // Moves observation slot 0 onto the current view model's LiveData, or drops it when there
         // is none, so a replaced model's LiveData stops reaching onFieldChange.
         updateLiveDataRegistration(0, inputHelperLive);

         if (inputHelperLive != null) {
            subtitleText = (String) inputHelperLive.getValue();
         }
      }

      if ((dirtyFlags & 0b0110) != 0) {
         ViewExtensionsKt.setDebouncedClick(this.iconView, errorAction, null);
         ViewExtensionsKt.setDebouncedClick(this.actionView, updateAction, null);

         TextBindingAdapters.setText(this.titleView, titleText);
      }
      if (bits1 != 0) {
         TextBindingAdapters.setText(this.subtitleView, subtitleText);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags != 0) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 0b0100;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int index, Object lifecycleOwner, int fieldId) {
      // Only observation slot 0 exists; any other index reports no change.
      if (index != 0) {
         return false;
      }
      return onChangeInputLive((NullableLiveData) lifecycleOwner, fieldId);
   }

   private boolean onChangeInputLive(NullableLiveData data, int fieldId) {
      // fieldId 0 is the LiveData's value change; it sets bit 1, so only the subtitle is rebound.
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 0b0001;
         }
         return true;
      }
      return false;
   }

   @Override
   public final boolean setVariable(int fieldId, Object data) {
      boolean result = true;
      // Variable id 1 is the view model; any other id is rejected with false.
      if (fieldId == 1) {
         this.viewModel = (ChatItemBase) data;
         synchronized (this) {
            this.mDirtyFlags |= 0b0010;
         }
         notifyChange();
         requestRebind();
      } else {
         result = false;
      }
      return result;
   }
}
