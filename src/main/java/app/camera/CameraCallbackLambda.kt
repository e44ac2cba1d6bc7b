/*
 * Runs one of two callbacks, chosen by kind. Kind 0 takes a TranslatedBlock and, on the main
 * thread, shows a CameraDlgFragment holding its source text and translation. Any other kind takes
 * a Boolean and asks the activity to save the captured bitmap.
 */
package app.camera

import app.ads.AdState
import app.media3.ActionTask
import app.news.sync.TranslatedBlock
import app.billing2.AppUtils
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class CameraCallbackLambda(
    private val activity: CameraTransActivity,
    private val kind: Int,
) : Lambda<Unit>(1), Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if kind 0 receives anything but a
                // TranslatedBlock.
                value as TranslatedBlock
                AppUtils.applicationScope.launch {
                    withContext(Dispatchers.Main) {
                        // If building or showing the dialog throws, onFailure sets adShowing back
                        // to false so the flag does not stay set with no dialog on screen.
                        runCatching {
                            AdState.adShowing = true
                            val dlg = CameraDlgFragment()
                            val from = value.text
                            val to = value.translate
                            dlg.fromLang = from
                            dlg.toLang = to
                            dlg.dismissCallback = { ActionTask(activity, 23).invoke() }
                            dlg.showSafely(activity.supportFragmentManager)
                        }.onFailure { AdState.adShowing = false }
                    }
                }
            }
            else -> {
                // The value is only cast, never read, so a non-Boolean still throws here.
                value as Boolean
                activity.onSaveCapturedBitmap()
            }
        }
    }
}
