/*
 * Binds a LoginVM to the login layout, updating an image, an avatar animation, two text views and
 * three click handlers. Changes are kept as bits in dirtyFlags: 1 animation state, 2 display name,
 * 4 email text, 8 id text, 16 view model and 32 full invalidation. executeBindings reads and
 * clears these bits, then refreshes only the views whose mask overlaps them. onFieldChange,
 * setVariable and invalidateAll set bits and lead to a rebind, which then runs executeBindings.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.ViewDataBinding
import app.binding.adapter.setDebouncedClick
import com.tools.web.hi.browser.R
import image.ImageBindingAdapters
import app.binding.TextBindingAdapters
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.login.LoginBinder
import com.google.android.material.imageview.ShapeableImageView
import com.tools.web.hi.browser.ui.account.LoginVM

class LoginFragmentBinding : LoginBinding {
   /**
    * Starts with every bit set. The constructor's invalidateAll replaces this with 32, which every
    * mask in executeBindings includes, so the first pass refreshes all views.
    */
   var dirtyFlags: Long = -1L

   /**
    * mapBindings walks the views under root and fills a 10-slot array. Tagged bound views land in
    * their own slots, and the ids in sViewsWithIds go to slots 8 and 9.
    */
   constructor(root: View) : this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds))

   private constructor(root: View, bindings: Array<Any?>) : super(
      null,
      root,
      bindings[9] as FrameLayout,
      bindings[1] as ShapeableImageView,
      bindings[5] as AppCompatImageView,
      bindings[6] as LinearLayout,
      bindings[4] as LinearLayout,
      bindings[7] as LinearLayout,
      bindings[2] as TextView,
      bindings[3] as TextView
   ) {
      // Clears the tags mapBindings used to locate the bound views. The root then stores this
      // binding under R.id.dataBinding so it can be found from the view.
      logoImage.setTag(null)
      avatar.setTag(null)
      emailPanel.setTag(null)
      passwordPanel.setTag(null)
      buttonPanel.setTag(null)
      (bindings[0] as LinearLayout).setTag(null)
      titleText.setTag(null)
      hintText.setTag(null)
      root.setTag(R.id.dataBinding, this)
      invalidateAll()
   }

   public override fun executeBindings() {
      var _dirtyFlags = 0L
      // Reads and clears the flags under the same lock the change handlers use. A change arriving
      // during this pass therefore sets fresh bits for the next pass instead of being lost.
      synchronized(this) {
         _dirtyFlags = dirtyFlags
         dirtyFlags = 0L
      }

      val _viewModel: LoginVM? = viewModel
      // Mask 0x32 covers bits 2, 16 and 32, so the image refreshes when the display name changes,
      // the view model is replaced or everything is invalidated.
      val imageDirty = 0x32L and _dirtyFlags
      val placeholderRes = if (imageDirty != 0L) R.drawable.avatar_placeholder else 0
      var animation: Animation? = null
      var displayNameValue: String? = null
      var emailTextValue: String? = null
      var idTextValue: String? = null
      var forgotAction: ActionAdapter? = null
      var registerAction: ActionAdapter? = null
      var loginAction: ActionAdapter? = null
      if ((0x3fL and _dirtyFlags) != 0L) {
         if ((_dirtyFlags and 0x31L) != 0L) {
            var animationState: NullableLiveData<*>? = null
            if (_viewModel != null) {
               animationState = _viewModel.animationState
            }

            // Registers the LiveData under local id 0, so its updates return through onFieldChange
            // as localFieldId 0 and set bit 1. Passing null drops any earlier registration for
            // that id.
            updateLiveDataRegistration(0, animationState)
            if (animationState != null) {
               animation = animationState.value as Animation?
            }
         }

         if (imageDirty != 0L) {
            var displayName: NullableLiveData<*>? = null
            if (_viewModel != null) {
               displayName = _viewModel.displayName
            }

            updateLiveDataRegistration(1, displayName)
            if (displayName != null) {
               displayNameValue = displayName.value as String?
            }
         }

         // Mask 0x30 has no LiveData bit, so the three actions are read again only when the view
         // model is set or all views are invalidated. If the handler is null, all three panels
         // receive null actions.
         if ((_dirtyFlags and 0x30L) != 0L) {
            var handler: LoginBinder? = null
            if (_viewModel != null) {
               handler = _viewModel.handler
            }

            if (handler != null) {
               forgotAction = handler.forgotAction
               registerAction = handler.registerAction
               loginAction = handler.loginAction
            }
         }

         if ((_dirtyFlags and 0x34L) != 0L) {
            var emailText: NullableLiveData<*>? = null
            if (_viewModel != null) {
               emailText = _viewModel.emailText
            }

            updateLiveDataRegistration(2, emailText)
            if (emailText != null) {
               emailTextValue = emailText.value as String?
            }
         }

         if ((_dirtyFlags and 0x38L) != 0L) {
            var idText: NullableLiveData<*>? = null
            if (_viewModel != null) {
               idText = _viewModel.idText
            }

            updateLiveDataRegistration(3, idText)
            if (idText != null) {
               idTextValue = idText.value as String?
            }
         }
      }

      // The display name string is passed as the second argument, with avatar_placeholder as the
      // placeholder. A null value still calls setImage, passing null.
      if (imageDirty != 0L) {
         ImageBindingAdapters.setImage(
            logoImage, displayNameValue, null,
            placeholderRes, null, null,
            null, null, null, null,
            null, null
         )
      }

      // A null animation clears whatever animation the avatar is running instead of leaving it in
      // place.
      if ((_dirtyFlags and 0x31L) != 0L) {
         val animatedView: View = avatar
         if (animation == null) {
            animatedView.clearAnimation()
         } else {
            animatedView.startAnimation(animation)
         }
      }

      if ((_dirtyFlags and 0x30L) != 0L) {
         emailPanel.setDebouncedClick(registerAction, null)
         passwordPanel.setDebouncedClick(loginAction, null)
         buttonPanel.setDebouncedClick(forgotAction, null)
      }

      if ((_dirtyFlags and 0x34L) != 0L) {
         TextBindingAdapters.setText(titleText, emailTextValue)
      }

      if ((_dirtyFlags and 0x38L) != 0L) {
         TextBindingAdapters.setText(hintText, idTextValue)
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
         dirtyFlags = 32L
      }

      requestRebind()
   }

   /**
    * Maps the local ids given to updateLiveDataRegistration back to their handlers. Returning true
    * tells the runtime the binding is dirty, so it schedules a rebind. Ids above 3 return false.
    */
   public override fun onFieldChange(localFieldId: Int, observable: Any?, fieldId: Int): Boolean {
      when (localFieldId) {
         0 -> return onChangeAnimationState(fieldId)
         1 -> return onChangeDisplayName(fieldId)
         2 -> return onChangeEmailText(fieldId)
         3 -> return onChangeIdText(fieldId)
         else -> return false
      }
   }

   private fun onChangeAnimationState(fieldId: Int): Boolean {
      // Only fieldId 0 counts as a change, and any other id leaves the flags alone and returns
      // false. The three handlers below follow the same rule with bits 2, 4 and 8.
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 1L
         }

         return true
      } else {
         return false
      }
   }

   private fun onChangeDisplayName(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 2L
         }

         return true
      } else {
         return false
      }
   }

   private fun onChangeEmailText(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 4L
         }

         return true
      } else {
         return false
      }
   }

   private fun onChangeIdText(fieldId: Int): Boolean {
      if (fieldId == 0) {
         synchronized(this) {
            dirtyFlags = dirtyFlags or 8L
         }

         return true
      } else {
         return false
      }
   }

   /**
    * Accepts only variable id 1, cast to LoginVM, and a value of another type throws. It sets bit
    * 16, which every mask in executeBindings includes, then notifies observers and schedules a
    * rebind. Other ids return false.
    */
   override fun setVariable(variableId: Int, variable: Any?): Boolean {
      if (1 == variableId) {
         viewModel = variable as LoginVM?
         synchronized(this) {
            dirtyFlags = dirtyFlags or 16L
         }
         notifyChange()
         requestRebind()
      } else {
         return false
      }
      return true
   }

   companion object {
      @JvmField
      val sViewsWithIds = SparseIntArray()

      /**
       * These ids have no binding expression but are still captured by mapBindings, in slots 8 and
       * 9.
       */
      init {
         sViewsWithIds.put(R.id.titleBar, 8)
         sViewsWithIds.put(2131362785, 9)
      }
   }
}
