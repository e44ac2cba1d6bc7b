/*
 * Binds the init screen's message text to the InitViewModel's progress LiveData, shown as a
 * percentage. setVariable stores the view model, and executeBindings reads it and registers
 * progress as observed field 0, so later progress changes come back through onFieldChange and set
 * bit 0x1. All paths share dirtyFlags under the object's lock: 0x1 means progress changed, 0x2
 * means view model set, and 0x4 means a full rebind from invalidateAll.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData as h0_2
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.init.InitViewModel

class InitBindingImpl: InitBinding
{
   @JvmField
   var dirtyFlags: Long = -1

   // Fills five slots: views from their layout tags, plus the iv, tv and pb ids placed into slots
   // 2, 3 and 4 by _sViewsWithIds.
   constructor(view: View): this(view, mapBindings(null, view, 5, null, _sViewsWithIds))
   {
   }

   private constructor(view: View, os: Array<Any?>): super(null, view, os[0] as ConstraintLayout, os[2] as AppCompatImageView, os[4] as ProgressBar, os[3] as TextView, os[1] as TextView)
   {
      rootLayout.tag = null
      messageText.tag = null
      view.setTag(R.id.dataBinding, this)
      invalidateAll()
   }

   override fun hasPendingBindings(): Boolean
   {
      synchronized(this) {
         return dirtyFlags != 0L
      }
   }

   override fun invalidateAll()
   {
      synchronized(this) {
         dirtyFlags = 4
      }
      requestRebind()
   }

   override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean
   {
      return when (localFieldId) {
          0 -> {
             self0(`object` as h0_2<*>?, fieldId)
          }
          else -> false
      }
   }

   private fun self0(progress: h0_2<*>?, fieldId: Int): Boolean
   {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
         }
         return true
      }
      return false
   }

   override fun setVariable(variableId: Int, variable: Any?): Boolean
   {
      return if (1 == variableId) {
         viewModel = variable as InitViewModel?
         synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
         }
         notifyChange()
         requestRebind()
         true
      } else {
          false
      }
   }

   override fun executeBindings()
   {
      // Takes and clears the flags in one locked step, so a change flagged while the views are
      // being set marks a fresh pass and is not lost.
      val dirtyFlags = synchronized(this) {
         val flags = this.dirtyFlags
         this.dirtyFlags = 0L
         flags
      }
      val viewModel = this.viewModel
      var progress: Int? = null
      if (dirtyFlags and 7L != 0L) {
         val progressD = viewModel?.progress
         updateLiveDataRegistration(0, progressD)
         if (progressD != null) {
            progress = progressD.value as Int?
         }
      }
      if (dirtyFlags and 7L != 0L) {
         // Example: progress 42 gives "42%", while no view model, no LiveData or a null value
         // gives an empty string.
         messageText.text = if (progress == null) "" else "$progress%"
      }
   }

   companion object
   {
      @JvmField
      val _sViewsWithIds: SparseIntArray

      init {
         val sViewsWithIds = SparseIntArray()
         _sViewsWithIds = sViewsWithIds
         sViewsWithIds.put(R.id.iv, 2)
         _sViewsWithIds.put(R.id.tv, 3)
         _sViewsWithIds.put(R.id.pb, 4)
      }
   }
}
