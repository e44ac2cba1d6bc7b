/*
 * Takes the blocks from recognized text and starts buildOverlays in the application scope,
 * returning without waiting for it.
 */
package app.news.sync

import com.google.mlkit.vision.text.Text
import kotlinx.coroutines.launch
import function.FunctionThree
import app.billing2.AppUtils

suspend fun recognizeCoroutine(
    result: Text,
    fromLang: String,
    speed: Int,
    onResult: FunctionThree
) {
    val blocks = result.textBlocks
    AppUtils.applicationScope.launch {
        buildOverlays(speed, fromLang, blocks, onResult)
    }
}
