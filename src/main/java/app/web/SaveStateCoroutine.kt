/*
 * Writes the bitmap held in b as a PNG under the app's files directory, named after the tab's id,
 * unless private mode is on.
 */
package app.web

import android.graphics.Bitmap
import app.billing2.IconManager
import app.state.TabEntry
import app.state.TabManager
import com.tools.web.hi.browser.app.BaseApplication
import kotlin.jvm.internal.Ref

class SaveStateCoroutine(val b: Ref.ObjectRef<*> , val c: Ref.ObjectRef<TabEntry>) {

    suspend fun run(){

        // A null privateMode value counts as off, so the save goes ahead; a null bitmap is
        // skipped.
        if (TabManager.privateMode.value != true) {
            b.element?.let {
                IconManager.saveBitmapAsPng(
                    it as Bitmap,
                    BaseApplication.instance.filesDir.absolutePath,
                    "STATE.back" + c.element.tabId
                )
            }
        }
    }
}
