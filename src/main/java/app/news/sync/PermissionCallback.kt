package app.news.sync

import app.billing2.AppUtils
import com.google.mlkit.vision.text.Text
import function.FunctionThree
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Receives the recognised text of a camera picture and starts its translation
 * (recognizeCoroutine); [startTime] is when recognition began.
 */
internal class PermissionCallback(
    private val startTime: Ref.LongRef,
    private val fromLang: String,
    private val speed: Int,
    private val onResult: FunctionThree,
) : (Any) -> Any? {
    override fun invoke(result: Any): Any? {
        val text = result as Text
        return AppUtils.applicationScope.launch { recognizeCoroutine(text, fromLang, speed, onResult) }
    }
}
