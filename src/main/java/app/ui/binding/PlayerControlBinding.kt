/*
 * Binds a ShortVideoItemModel to the short-video control layout: click actions on four layouts, a
 * two-gesture touch listener on the divider, text from the item's News entity, a count text, and a
 * Lottie view whose visibility and state follow two LiveData fields. Changes set bits in
 * dirtyFlags: 1 like-count LiveData, 2 liked state, 4 count text, 8 view model and 16 full
 * invalidation. executeBindings reads and clears these bits and updates only the views whose masks
 * overlap them. Four of the bound views are held in fields declared here rather than passed to the
 * parent constructor.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.ViewDataBinding
import app.binding.adapter.MotionEventCallback
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import app.anim.AnimBindings
import app.binding.TextBindingAdapters
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.common.bind.TouchGestureHandler
import app.common.bind.ValueActionAdapter
import app.core2.News
import app.shortvideo.ui.ShortVideoItemModel
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.R

class PlayerControlBinding : PlayerControlsBinding {
   /**
    * Starts with all bits set. The constructor's invalidateAll then sets 16, which each mask in
    * executeBindings contains, so the first pass updates every view.
    */
   var dirtyFlags: Long = -1L

   val rootLayout: LinearLayout
   val divider2: View
   val lottieView: LottieAnimationView
   val titleText2: AppCompatTextView

   /**
    * Maps the layout into a 25-slot array. Slots 11 to 24 come from the ids in sViewsWithIds, and
    * the rest come from tagged bound views.
    */
   constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 25, null, sViewsWithIds))

   private constructor(root: View, bindings: Array<Any?>) : super(
      null,
      root,
      bindings[11] as AppCompatImageView,
      bindings[13] as ImageView,
      bindings[20] as ShapeableImageView,
      bindings[12] as AppCompatImageView,
      bindings[21] as LinearLayout,
      bindings[19] as LinearLayout,
      bindings[5] as LinearLayout,
      bindings[10] as LinearLayout,
      bindings[9] as LinearLayout,
      bindings[15] as LinearLayout,
      bindings[24] as LottieAnimationView,
      bindings[22] as LottieAnimationView,
      bindings[23] as SeekBar,
      bindings[1] as View,
      bindings[4] as TextView,
      bindings[16] as TextView,
      bindings[17] as TextView,
      bindings[3] as TextView
   ) {
      contentLayout.setTag(null)
      footerLayout.setTag(null)
      actionLayout.setTag(null)
      (bindings[0] as ConstraintLayout).setTag(null)
      // These four views have their tags cleared like the others but are kept in this class's own
      // fields.
      rootLayout = bindings[2] as LinearLayout
      rootLayout.setTag(null)
      divider2 = bindings[6] as View
      divider2.setTag(null)
      lottieView = bindings[7] as LottieAnimationView
      lottieView.setTag(null)
      titleText2 = bindings[8] as AppCompatTextView
      titleText2.setTag(null)
      divider.setTag(null)
      titleText.setTag(null)
      durationText.setTag(null)
      root.setTag(R.id.dataBinding, this)
      invalidateAll()
   }

   public override fun executeBindings() {
      var _dirtyFlags = 0L
      // Snapshots and resets the flags under the lock shared with the change handlers, so bits set
      // mid-pass survive for the next rebind.
      synchronized(this) {
         _dirtyFlags = dirtyFlags
         dirtyFlags = 0L
      }

      val _viewModel: ShortVideoItemModel? = viewModel
      var rootAction: ActionAdapter? = null
      var actionAdapter: ActionAdapter? = null
      var thumbClick: ValueActionAdapter? = null
      var contentAction: ActionAdapter? = null
      var shareClick: ValueActionAdapter? = null
      var footerAction: ActionAdapter? = null
      var newsHeading: String? = null
      var mediaName: String? = null
      var likeCountValue: Boolean? = null
      var likedValue: Boolean? = null
      var lottieVisible = false
      var overlayVisible = false
      var countTextValue: String? = null

      if ((_dirtyFlags and 0x1fL) != 0L) {
         // Mask 0x18 covers only bits 8 and 16. The actions and the entity are plain fields that
         // nothing observes, so they are read again only when the view model is set or everything
         // is invalidated. A null view model or entity leaves them null.
         if ((_dirtyFlags and 0x18L) != 0L) {
            var entity: News? = null
            if (_viewModel != null) {
               rootAction = _viewModel.rootAction
               actionAdapter = _viewModel.actionAdapter
               thumbClick = _viewModel.thumbClick
               entity = _viewModel.entity
               contentAction = _viewModel.contentAction
               shareClick = _viewModel.shareClick
               footerAction = _viewModel.footerAction
            }

            if (entity != null) {
               mediaName = entity.mediaName
               newsHeading = entity.newsHeading
            }
         }

         // Both LiveData fields sit under mask 0x1b, so a change to either one re-registers both
         // observers and re-reads both values.
         if ((_dirtyFlags and 0x1bL) != 0L) {
            var likeCountLive: NullableLiveData<*>? = null
            var likedState: NullableLiveData<*>? = null
            if (_viewModel != null) {
               likeCountLive = _viewModel.likeCountLive
               likedState = _viewModel.likedState
            }

            updateLiveDataRegistration(0, likeCountLive)
            updateLiveDataRegistration(1, likedState)
            if (likeCountLive != null) {
               likeCountValue = likeCountLive.value as Boolean?
            }

            if (likedState != null) {
               likedValue = likedState.value as Boolean?
            }

            // Visibility follows bit 1 plus bits 8 and 16, but not the liked state. safeUnbox maps
            // a null value to false. For example, a null like-count value gives lottieVisible
            // false and overlayVisible true, so divider2 receives true and lottieView receives
            // false.
            if ((_dirtyFlags and 0x19L) != 0L) {
               lottieVisible = safeUnbox(likeCountValue)
               overlayVisible = safeUnbox(!lottieVisible)
            }
         }

         if ((_dirtyFlags and 0x1cL) != 0L) {
            var countText: NullableLiveData<*>? = null
            if (_viewModel != null) {
               countText = _viewModel.countText
            }

            updateLiveDataRegistration(2, countText)
            if (countText != null) {
               countTextValue = countText.value as String?
            }
         }
      }

      if ((_dirtyFlags and 0x18L) != 0L) {
         contentLayout.setDebouncedClick(contentAction, null)
         footerLayout.setDebouncedClick(footerAction, null)
         actionLayout.setDebouncedClick(actionAdapter, null)
         rootLayout.setDebouncedClick(rootAction, null)

         // Touch handling on the divider: gesture 0 goes to thumbClick, gesture 1 to shareClick
         val touchView: View = divider
         // A new handler replaces the divider's previous touch listener on each such pass, so
         // actions from an earlier view model are not kept.
         val gestureHandler = TouchGestureHandler(touchView)
         gestureHandler.primaryCallback = MotionEventCallback(thumbClick, touchView, 0)
         gestureHandler.secondaryCallback = MotionEventCallback(shareClick, touchView, 1)
         touchView.setOnTouchListener(gestureHandler)

         // With a null entity, both texts are set to null.
         TextBindingAdapters.setText(titleText, newsHeading)
         TextBindingAdapters.setText(durationText, mediaName)
      }

      if ((_dirtyFlags and 0x19L) != 0L) {
         divider2.setVisibilityOrGone(overlayVisible, null)
         lottieView.setVisibilityOrGone(lottieVisible, 4)
      }

      if ((_dirtyFlags and 0x1bL) != 0L) {
         // Runs when either LiveData or the view model changes, and receives the liked value and
         // the like-count value, either of which may be null.
         AnimBindings.setLiveStateAndNum(lottieView, likedValue, likeCountValue)
      }

      if ((_dirtyFlags and 0x1cL) != 0L) {
         TextBindingAdapters.setText(titleText2, countTextValue)
      }
   }

   override fun hasPendingBindings(): Boolean {
      synchronized(this) {
         if (dirtyFlags != 0L) {
            return true
         } else {
            return false
         }
      }
   }

   override fun invalidateAll() {
      synchronized(this) {
         dirtyFlags = 16L
      }

      requestRebind()
   }

   /**
    * Routes local ids 0 to 2, assigned in executeBindings, to their handlers. Returning true marks
    * the binding dirty so the runtime schedules a rebind, and unknown ids return false.
    */
   public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
      return when (localFieldId) {
         0 -> onChangeLikeCountLive(fieldId)
         1 -> onChangeLikedState(fieldId)
         2 -> onChangeCountText(fieldId)
         else -> false
      }
   }

   /**
    * Reacts only to fieldId 0, setting bit 1. The next two handlers do the same with bits 2 and 4.
    */
   private fun onChangeLikeCountLive(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) { dirtyFlags = dirtyFlags or 1L }
         return true
      } else {
         return false
      }
   }

   private fun onChangeLikedState(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) { dirtyFlags = dirtyFlags or 2L }
         return true
      } else {
         return false
      }
   }

   private fun onChangeCountText(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) { dirtyFlags = dirtyFlags or 4L }
         return true
      } else {
         return false
      }
   }

   /**
    * Accepts only variable id 1, and the value must be a ShortVideoItemModel or the cast throws.
    * Other ids return false.
    */
   override fun setVariable(variableId: Int, variable: Any?): Boolean {
      if (1 == variableId) {
         this.setViewModel(variable as ShortVideoItemModel?)
      } else {
         return false
      }

      return true
   }

   /**
    * Sets bit 8, which every mask in executeBindings includes, so replacing the view model
    * refreshes all views. notifyChange and requestRebind then lead to that pass.
    */
   override fun setViewModel(_viewModel: ShortVideoItemModel?) {
      this.viewModel = _viewModel
      synchronized(this) { dirtyFlags = dirtyFlags or 8L }
      notifyChange()
      requestRebind()
   }

   companion object {
      @JvmField
      val sViewsWithIds = SparseIntArray()

      init {
         // Each id put here is captured by mapBindings into the slot given beside it, from 11 to
         // 24.
         sViewsWithIds.put(2131363121, 11)
         sViewsWithIds.put(R.id.cameraIcon, 12)
         sViewsWithIds.put(2131363170, 13)
         sViewsWithIds.put(2131363246, 14)
         sViewsWithIds.put(2131363378, 15)
         sViewsWithIds.put(2131364224, 16)
         sViewsWithIds.put(R.id.emptyView, 17)
         sViewsWithIds.put(2131364357, 18)
         sViewsWithIds.put(R.id.image, 19)
         sViewsWithIds.put(R.id.thumbnail, 20)
         sViewsWithIds.put(R.id.layout, 21)
         sViewsWithIds.put(2131363407, 22)
         sViewsWithIds.put(2131363825, 23)
         sViewsWithIds.put(2131363406, 24)
      }
   }
}
