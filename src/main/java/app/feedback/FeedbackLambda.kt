/*
 * Dispatches one callback to one of three jobs chosen by mode, with arg cast to the type that mode
 * expects, so a mismatched arg throws ClassCastException. Mode 0 handles clicks on three
 * image-pick views, modes 1 and 2 react to text changes by updating FeedbackVM state, and any
 * other mode starts SubmitResultTask.
 */
package app.feedback

import android.view.View
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.feedback.FeedbackVM
import kotlinx.coroutines.launch
import common.AppScope

class FeedbackLambda(
    val vm: FeedbackVM,
    val mode: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (mode) {
            0 -> {
                val v = arg as View
                val id = v.id

                if (id == R.id.iv_pick_image) {
                    // Only the view whose position matches vm.imageIndex opens the picker. For
                    // example, with imageIndex 1 a tap on iv_pick_image does nothing and returns.
                    if ((vm.imageIndex.value as Number).toInt() == 0) {
                        vm.imagePickerLauncher?.launch("image/*")
                    }
                    return
                }
                if (id == R.id.iv_pick_image_2) {
                    if ((vm.imageIndex.value as Number).toInt() == 1) {
                        vm.imagePickerLauncher?.launch("image/*")
                    }
                    return
                }
                if (id == R.id.iv_pick_image_3) {
                    if ((vm.imageIndex.value as Number).toInt() == 2) {
                        vm.imagePickerLauncher?.launch("image/*")
                    }
                    return
                }
            }
            1 -> {
                val input = arg as String
                onInputChanged(input)
            }
            2 -> {
                val input = arg as String
                onInputChanged(input)
            }
            else -> {
                val ready = arg as Boolean
                // Runs on AppScope rather than a view-bound scope, passing the Boolean through as
                // the ready flag.
                AppScope.get().launch(block = SubmitResultTask(vm, ready, null))
            }
        }
    }

    private fun onInputChanged(input: String) {
        when (mode) {
            1 -> {
                // A 12-character input shows "12/500". Mode 1 pairs the input with vm.email and
                // mode 2 with vm.content; submit is enabled only when both values are non-empty.
                vm.charCount.value = "${input.length}/500"
                vm.submitEnabled.value = input.length > 0 && (vm.email.value as String).isNotEmpty()
            }
            else -> {
                vm.submitEnabled.value = input.length > 0 && (vm.content.value as String).isNotEmpty()
            }
        }
    }
}
