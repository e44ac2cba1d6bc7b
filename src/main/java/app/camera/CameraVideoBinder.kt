package app.camera

import app.analytics2.AnalyticsReporter
import kotlin.Function3 as FunctionThree
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import com.tools.web.hi.browser.ui.translate.camera.CameraVM

/**
 * type 0 handles a finished image translation for a CameraVM. Any other type picks the item layout
 * for a ShortVideoVM list.
 */
internal class CameraVideoBinder(
    private val receiver: Any,
    private val type: Int,
) : FunctionThree<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (type) {
            0 -> {
                // The recognizer answers (translated blocks, share translated, share with text)
                // (buildOverlays, FailureCallback): no block counts as a failure.
                val texts = p1 as List<*>
                val success = texts.isNotEmpty()

                if (success) {
                    AnalyticsReporter.reportEventWithArg(
                        "HB_Trans_finish",
                        "image"
                    )
                    with(receiver as CameraVM) {
                        // On success, stepState moves to 2 and the texts are stored.
                        stepState.value = 2
                        notesState.value = texts
                    }
                } else {
                    with(receiver as CameraVM) {
                        // On failure, stepState is reset to 0 and the camera restarted, but only
                        // when baseActivity is a CameraTransActivity.
                        val activity = baseActivity as? CameraTransActivity
                        activity?.apply {
                            stepState.value = 0
                            resetCameraState()
                        }
                    }
                }
            }

/* Out of the build: the short-video list's item-layout binder merged here by the minifier (ShortVideoVM binds its items itself); the app builds this class only with type 0. Kept as text.
            else -> {
                val itemBinding = p1 as ItemLayout
                val position = (p2 as Number).toInt()
                val item = p3 as ListItem
                if (item is ShortVideoItemModel) {
                    val receiver = receiver as ShortVideoVM
                    // Video items bind normally unless placeholder mode is on and a placeholder
                    // exists. In that case they get the fixed layout with variable 1.
                    if (!receiver.usesPlaceholder() || receiver.placeholderItem() == null) ShortVideoVM.bindVideoItem(
                        receiver,
                        itemBinding,
                        position,
                        item
                    )
                    else {
                        itemBinding.variableId = 1
                        itemBinding.layoutId = 2131558966
                    }
                }
                else if (item is ShortTitleItem){
                    itemBinding.variableId = 1
                    itemBinding.layoutId = 2131558967
                }
            }
*/
            // Other types were the short-video list's item-layout binder, merged here by the minifier;
            // ShortVideoVM binds its items itself (itemBinding), and the app builds this class only
            // with type 0.
        }
    }
}
