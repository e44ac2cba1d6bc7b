/*
 * Binds a camera screen's views to a CameraVM through the data-binding framework. The constructor
 * takes 31 mapped views, clears their binding tags and marks every expression stale. setVariable
 * stores the view model, and each NullableLiveData the model exposes is registered in a numbered
 * slot. A change in a slot reaches onFieldChange, which ORs one bit into dirtyFlags.
 * executeBindings then takes those bits under the lock and updates only the view properties whose
 * bits are set, so the bit values on both sides must stay matched.
 */
package app.ui.binding

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import pricing.CheckBindingAdapters
import app.binding.adapter.ColorBindingAdapters
import app.binding.TextBindingAdapters
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setViewEnabled
import app.binding.adapter.setVisibilityOrGone
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.dialog.ZeroArgFunction
import app.news.sync.TranslatedBlock
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.translate.camera.AutoFitTextureView
import com.tools.web.hi.browser.ui.translate.camera.CameraVM
import com.tools.web.hi.browser.ui.translate.camera.NoteImageView

class CameraBindingImpl: CameraBinding
{
   // Set of stale expressions, guarded by synchronized(this). Bits 0x1 to 0x100 are the nine
   // LiveData slots in onFieldChange order, 0x200 is the view model and 0x400 is a full
   // invalidation. executeBindings adds higher bits for its own branch choices. The field starts
   // at -1, but the constructor's invalidateAll call replaces that with 0x400.
   @JvmField
   var dirtyFlags: Long = -1

   // Kept as its own field because the base binding takes no switch; executeBindings sets its
   // checked state from featureEnabledState.
   @JvmField
   val switchView: SwitchCompat

   // mapBindings walks the view tree into an array of 31 entries. Views with a binding tag land at
   // their tag index, and the ids listed in _sViewsWithIds land at slots 25 to 30.
   constructor(view: View): this(view, mapBindings(null, view, 31, null, _sViewsWithIds))
   {
   }

   // Index 0 is the root and index 14 is the switch; every other slot goes to a base class field
   // in that class's parameter order.
   private constructor(view: View, os: Array<Any?>): super(null, view, os[13] as LinearLayout, os[26] as ConstraintLayout, os[30] as FrameLayout, os[15] as FrameLayout, os[22] as AppCompatImageView, os[1] as AppCompatImageView, os[19] as AppCompatImageView, os[12] as NoteImageView, os[17] as AppCompatImageView, os[18] as AppCompatImageView, os[4] as AppCompatImageView, os[8] as View, os[9] as View, os[10] as View, os[11] as View, os[23] as LinearLayout, os[20] as AppCompatImageView, os[21] as AppCompatImageView, os[16] as ProgressBar, os[7] as AutoFitTextureView, os[6] as AppCompatTextView, os[3] as AppCompatTextView, os[24] as TextView, os[5] as FrameLayout, os[2] as FrameLayout)
   {
      // Each bound view has its layout tag cleared once the views have been mapped.
      controlsLayout.tag = null
      captureFrame.tag = null
      flashButton.tag = null
      switchButton.tag = null
      noteButton.tag = null
      noteView.tag = null
      backButton.tag = null
      galleryButton.tag = null
      shutterButton.tag = null
      focusView.tag = null
      gridView.tag = null
      dimView.tag = null
      overlayView.tag = null
      bottomBar.tag = null
      (os[0] as LinearLayout).tag = null
      switchView = os[14] as SwitchCompat
      switchView.tag = null
      zoomInButton.tag = null
      zoomOutButton.tag = null
      progressBar.tag = null
      textureView.tag = null
      titleText.tag = null
      subtitleText.tag = null
      hintText.tag = null
      toolPanel.tag = null
      rightPanel.tag = null
      // Tags the root so the framework can find this binding from the view later.
      view.setTag(R.id.dataBinding, this)
      // Marks every expression stale and schedules the first executeBindings pass.
      invalidateAll()
   }

   override fun hasPendingBindings(): Boolean
   {
      // Any bit counts as pending, including the branch bits that executeBindings adds.
      synchronized(this) {
         return dirtyFlags != 0L
      }
   }

   override fun invalidateAll()
   {
      synchronized(this) {
         // The bits are replaced rather than ORed. 0x400 alone is enough because every group mask
         // in executeBindings includes it.
         dirtyFlags = 1024
      }
      requestRebind()
   }

   override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean
   {
      // localFieldId is the slot number passed to updateRegistration in executeBindings. Slot n
      // goes to a handler that sets bit 1 shl n; for example, slot 3 (busyState) sets 0x8. An
      // unknown slot returns false, so the change is ignored.
      return when (localFieldId) {
          0 -> {
             self8(`object` as NullableLiveData<*>?, fieldId)
          }
          1 -> {
             self7(`object` as NullableLiveData<*>?, fieldId)
          }
          2 -> {
             self6(`object` as NullableLiveData<*>?, fieldId)
          }
          3 -> {
             self5(`object` as NullableLiveData<*>?, fieldId)
          }
          4 -> {
             self4(`object` as NullableLiveData<*>?, fieldId)
          }
          5 -> {
             self3(`object` as NullableLiveData<*>?, fieldId)
          }
          6 -> {
             self2(`object` as NullableLiveData<*>?, fieldId)
          }
          7 -> {
             self1(`object` as NullableLiveData<*>?, fieldId)
          }
          8 -> {
             self0(`object` as NullableLiveData<*>?, fieldId)
          }
          else -> false
      }
   }

   private fun self8(stepState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      // Only fieldId 0, a change of the whole value, marks the bit. Any other id leaves the flags
      // alone and reports no change; the eight handlers below follow the same rule.
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
         }
         return true
      }
      return false
   }

   private fun self7(cameraPathState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
         }
         return true
      }
      return false
   }

   private fun self6(galleryPathState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4L
         }
         return true
      }
      return false
   }

   private fun self5(busyState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x8L
         }
         return true
      }
      return false
   }

   private fun self4(loadingState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x10L
         }
         return true
      }
      return false
   }

   private fun self3(featureEnabledState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x20L
         }
         return true
      }
      return false
   }

   private fun self2(premiumState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x40L
         }
         return true
      }
      return false
   }

   private fun self1(bitmapState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x80L
         }
         return true
      }
      return false
   }

   private fun self0(notesState: NullableLiveData<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x100L
         }
         return true
      }
      return false
   }

   override fun setVariable(variableId: Int, variable: Any?): Boolean
   {
      // Variable id 1 is the view model, and any other id is refused with false. Setting it marks
      // 0x200, which every group mask shares, so the next pass re-reads every expression from the
      // new model.
      return if (1 == variableId) {
         viewModel = variable as CameraVM?
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x200
         }
         notifyChange()
         requestRebind()
         true
      } else {
          false
      }
   }

   @Suppress("UNCHECKED_CAST")
   override fun executeBindings()
   {
      // The bits are taken and cleared in one locked step. A change that arrives while the views
      // are being updated therefore sets fresh bits for the next pass.
      var dirtyFlags = synchronized(this) {
         val flags = this.dirtyFlags
         this.dirtyFlags = 0L
         flags
      }
      val viewModel = this.viewModel
      var stepStateNotStep1 = false
      var stepStateNotStep2 = false
      var stepStateIsStep1 = false
      var stepStateIsStep2 = false
      var cameraVM_callbackHolder_callback: ZeroArgFunction? = null
      var eventHandler_cmdOneOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdTwoOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdThreeOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdFourOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdFiveOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdSixOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdSevenOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdEightOnClickAndroidViewView: ActionAdapter? = null
      var eventHandler_cmdNineOnClickAndroidViewView: ActionAdapter? = null
      var cameraPathState: String? = null
      var galleryPathState: String? = null
      var drawable: Drawable? = null
      var loadingState = false
      var loadingStateInverse = false
      var featureEnabledState = false
      var premiumStateInverse = false
      var cmdBitmap: Bitmap? = null
      var cmdNotes: ArrayList<TranslatedBlock>? = null
      if (dirtyFlags and 0x7ffL != 0L) {
         if (dirtyFlags and 0x601L != 0L) {
            // updateRegistration points slot 0 at the current model's LiveData. With a null view
            // model the slot is given null.
            val stepState = viewModel?.stepState
            updateRegistration(0, stepState)
            // safeUnbox turns a null value into 0. A missing step therefore counts as neither step
            // 1 nor step 2, and both not-step flags are true.
            val stepStateToInt = safeUnbox(stepState?.value as Int?)
            stepStateNotStep2 = stepStateToInt != 2
            stepStateNotStep1 = stepStateToInt != 1
            stepStateIsStep2 = stepStateToInt == 2
            stepStateIsStep1 = stepStateToInt == 1
            if (dirtyFlags and 0x601L != 0L) {
               // Records which color branch was taken: 0x1000 for step 1 and 0x800 for any other
               // step. Both bits are read after this block.
               dirtyFlags = if (stepStateIsStep1) {
                  dirtyFlags or 0x1000L
               } else {
                  dirtyFlags or 0x800L
               }
            }
         }
         if (dirtyFlags and 0x600L != 0L) {
            // The click actions are plain reads, not observed. They are refreshed only when the
            // model is set or everything is invalidated.
            val callbackHolder = viewModel?.callbackHolder
            val eventHandler = viewModel?.eventHandler
            cameraVM_callbackHolder_callback = callbackHolder?.callback
            // With a null event handler all nine actions stay null, and the views are given null
            // click actions.
            if (eventHandler != null) {
               eventHandler_cmdFourOnClickAndroidViewView = eventHandler.cmdFour
               eventHandler_cmdSevenOnClickAndroidViewView = eventHandler.cmdSeven
               eventHandler_cmdFiveOnClickAndroidViewView = eventHandler.cmdFive
               eventHandler_cmdSixOnClickAndroidViewView = eventHandler.cmdSix
               eventHandler_cmdOneOnClickAndroidViewView = eventHandler.cmdOne
               eventHandler_cmdEightOnClickAndroidViewView = eventHandler.cmdEight
               eventHandler_cmdNineOnClickAndroidViewView = eventHandler.cmdNine
               eventHandler_cmdTwoOnClickAndroidViewView = eventHandler.cmdTwo
               eventHandler_cmdThreeOnClickAndroidViewView = eventHandler.cmdThree
            }
         }
         if (dirtyFlags and 0x602L != 0L) {
            val cameraVMCameraPathState = viewModel?.cameraPathState
            updateRegistration(1, cameraVMCameraPathState)
            cameraPathState = cameraVMCameraPathState?.value as String?
         }
         if (dirtyFlags and 0x604L != 0L) {
            val cameraVMGalleryPathState = viewModel?.galleryPathState
            updateRegistration(2, cameraVMGalleryPathState)
            galleryPathState = cameraVMGalleryPathState?.value as String?
         }
         if (dirtyFlags and 0x608L != 0L) {
            val cameraVMBusyState = viewModel?.busyState
            updateRegistration(3, cameraVMBusyState)
            // A null busy value counts as false.
            val busyState = safeUnbox(cameraVMBusyState?.value as Boolean?)
            if (dirtyFlags and 0x608L != 0L) {
               dirtyFlags = if (busyState) {
                  dirtyFlags or 16384L
               } else {
                  dirtyFlags or 8192L
               }
            }
            // Busy true shows the flash-off icon and false shows the flash-on icon. The drawable
            // is applied to flashButton further down.
            drawable = if (busyState) {
               TextBindingAdapters.getDrawable(flashButton.context, R.drawable.ic_camera_flash_off)
            } else {
               TextBindingAdapters.getDrawable(flashButton.context, R.drawable.ic_camera_flash_on)
            }
         }
         if (dirtyFlags and 0x610L != 0L) {
            val cameraVMLoadingState = viewModel?.loadingState
            updateRegistration(4, cameraVMLoadingState)
            loadingState = safeUnbox(cameraVMLoadingState?.value as Boolean?)
            // loadingStateInverse is the opposite of loadingState, so noteView and textureView
            // below are shown in turn.
            loadingStateInverse = safeUnbox(!loadingState)
         }
         if (dirtyFlags and 0x620L != 0L) {
            val cameraVMFeatureEnabledState = viewModel?.featureEnabledState
            updateRegistration(5, cameraVMFeatureEnabledState)
            featureEnabledState = safeUnbox(cameraVMFeatureEnabledState?.value as Boolean?)
         }
         if (dirtyFlags and 0x640L != 0L) {
            val cameraVMPremiumState = viewModel?.premiumState
            updateRegistration(6, cameraVMPremiumState)
            // The premium value is inverted, so bottomBar is shown only while that value is false
            // or null.
            premiumStateInverse = safeUnbox(!safeUnbox(cameraVMPremiumState?.value as Boolean?))
         }
         // The bitmap and the notes share one group (0x80 and 0x100 plus the model and full bits).
         // A change to either one re-reads both values.
         if (dirtyFlags and 0x780L != 0L) {
            val cameraVMBitmapState = viewModel?.bitmapState
            val cameraVMNotesState = viewModel?.notesState
            updateRegistration(7, cameraVMBitmapState)
            updateRegistration(8, cameraVMNotesState)
            cmdBitmap = cameraVMBitmapState?.value as Bitmap?
            cmdNotes = cameraVMNotesState?.value as ArrayList<TranslatedBlock>?
         }
      }
      // The extra dirty bits set above choose the color resource for the current step
      var colorRes = if (dirtyFlags and 0x800L != 0L) {
         R.color.camera_step_result
      } else {
         0
      }
      val stepOneColorRes = if (dirtyFlags and 0x1000L != 0L) R.color.camera_step_scanning else 0
      // Worked cases: a step value of 1 sets only 0x1000, so colorRes starts at 0 and becomes
      // camera_step_scanning. A step value of 2 sets 0x800, so colorRes is camera_step_result.
      // When the step group is clean colorRes is 0, and it is not applied anyway.
      if (dirtyFlags and 0x601L != 0L) {
         if (stepStateIsStep1) {
            colorRes = stepOneColorRes
         }
      } else {
         colorRes = 0
      }
      // For step 2, flashButton, galleryButton, focusView, gridView, dimView and overlayView are
      // hidden, noteButton and zoomOutButton are shown, the progress bar is hidden and the panels
      // stay enabled. For step 1, the layouts, zoomInButton and the panels are disabled,
      // backButton is hidden and the progress bar is shown.
      if (dirtyFlags and 0x601L != 0L) {
         controlsLayout.setViewEnabled(stepStateNotStep1)
         captureFrame.setViewEnabled(stepStateNotStep1)
         ColorBindingAdapters.setColorRes(flashButton, colorRes)
         flashButton.setVisibilityOrGone(stepStateNotStep2, null)
         noteButton.setVisibilityOrGone(stepStateIsStep2, null)
         backButton.setVisibilityOrGone(stepStateNotStep1, null)
         galleryButton.setVisibilityOrGone(stepStateNotStep2, null)
         focusView.setVisibilityOrGone(stepStateNotStep2, null)
         gridView.setVisibilityOrGone(stepStateNotStep2, null)
         dimView.setVisibilityOrGone(stepStateNotStep2, null)
         overlayView.setVisibilityOrGone(stepStateNotStep2, null)
         zoomInButton.setViewEnabled(stepStateNotStep1)
         ColorBindingAdapters.setColorRes(zoomInButton, colorRes)
         ColorBindingAdapters.setColorRes(zoomOutButton, colorRes)
         zoomOutButton.setVisibilityOrGone(stepStateIsStep2, null)
         progressBar.setVisibilityOrGone(stepStateIsStep1, null)
         toolPanel.setViewEnabled(stepStateNotStep1)
         rightPanel.setViewEnabled(stepStateNotStep1)
      }
      // switchButton takes the callback holder's function. The other ten views each take one of
      // the nine handler actions.
      if (dirtyFlags and 0x600L != 0L) {
         controlsLayout.setDebouncedClick(eventHandler_cmdThreeOnClickAndroidViewView, null)
         captureFrame.setDebouncedClick(eventHandler_cmdTwoOnClickAndroidViewView, null)
         flashButton.setDebouncedClick(eventHandler_cmdNineOnClickAndroidViewView, null)
         switchButton.setDebouncedClick(cameraVM_callbackHolder_callback, null)
         shutterButton.setDebouncedClick(eventHandler_cmdSixOnClickAndroidViewView, null)
         zoomInButton.setDebouncedClick(eventHandler_cmdSevenOnClickAndroidViewView, null)
         zoomOutButton.setDebouncedClick(eventHandler_cmdEightOnClickAndroidViewView, null)
         hintText.setDebouncedClick(eventHandler_cmdOneOnClickAndroidViewView, null)
         toolPanel.setDebouncedClick(eventHandler_cmdFiveOnClickAndroidViewView, null)
         rightPanel.setDebouncedClick(eventHandler_cmdFourOnClickAndroidViewView, null)
      }
      if (dirtyFlags and 0x608L != 0L) {
         // Applied only when the busy group is dirty, so the icon stays unchanged across other
         // rebinds.
         flashButton.setImageDrawable(drawable)
      }
      if (dirtyFlags and 0x780L != 0L) {
         // A null bitmap or a null notes list leaves the view with what it already holds. A
         // non-null list replaces the view's notes in place and selects its first entry, if it has
         // one.
         val view = noteView
         if (cmdBitmap != null) {
            view.bitmap = cmdBitmap
            view.bitmapWidth = cmdBitmap.width
            view.bitmapHeight = cmdBitmap.height
         }
         if (cmdNotes != null) {
            view.notes.clear()
            view.notes.addAll(cmdNotes)
            if (cmdNotes.size > 0) {
               view.setSelected(cmdNotes[0])
            }
         }
         if (cmdBitmap != null || cmdNotes != null) {
            // Only refit once the view has a size
            if (view.viewWidth != 0) {
               view.fitImage()
            }
            // The redraw is posted even when fitImage was skipped.
            view.postInvalidate()
         }
      }
      if (dirtyFlags and 0x610L != 0L) {
         noteView.setVisibilityOrGone(loadingState, null)
         // textureView gets View.INVISIBLE as the second argument, where every other call here
         // passes null.
         textureView.setVisibilityOrGone(loadingStateInverse, View.INVISIBLE)
      }
      if (dirtyFlags and 0x640L != 0L) {
         bottomBar.setVisibilityOrGone(premiumStateInverse, null)
      }
      if (dirtyFlags and 0x620L != 0L) {
         // The switch follows featureEnabledState, with a null value read as false.
         CheckBindingAdapters.setChecked(switchView, featureEnabledState)
      }
      if (dirtyFlags and 0x604L != 0L) {
         // The title shows galleryPathState and the subtitle shows cameraPathState, each updated
         // only by its own bit.
         TextBindingAdapters.setText(titleText, galleryPathState)
      }
      if (dirtyFlags and 0x602L != 0L) {
         TextBindingAdapters.setText(subtitleText, cameraPathState)
      }
   }

   companion object
   {
      // Maps view ids that have no binding expression to their slots, 25 to 30, in the 31-entry
      // array built by mapBindings.
      @JvmField
      val _sViewsWithIds: SparseIntArray

      // Filled once when the companion is initialized, which happens before any binding instance
      // can be constructed.
      init {
         val sViewsWithIds = SparseIntArray()
         _sViewsWithIds = sViewsWithIds
         sViewsWithIds.put(R.id.lll, 25)
         _sViewsWithIds.put(R.id.loadinglayout, 26)
         _sViewsWithIds.put(R.id.fffclose, 27)
         _sViewsWithIds.put(R.id.photoLayout, 28)
         _sViewsWithIds.put(R.id.dimView, 29)
         _sViewsWithIds.put(R.id.photoContainer, 30)
      }
   }
}
