package support.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlin.coroutines.CoroutineContext

/**
 * The helpers of InternalUtils.kt (top-level functions) under the object name its callers use,
 * with the library calls they stand for.
 */
object InternalUtils {

    /** The minifier's null check (InternalUtils.kt's checkSimpleName): throws on null. */
    @JvmStatic
    fun checkSimpleName(value: Any?) {
        (value ?: throw NullPointerException())::class.java.simpleName
    }

    @JvmStatic
    fun checkCollector(value: Any?) = checkSimpleName(value)

    @JvmStatic
    fun getSimpleClassName(cls: Class<*>): String = cls.simpleName

    /** kotlinx's flowOn: runs the upstream of flow in context. */
    @JvmStatic
    fun <T> checkedFlowContext(flow: Flow<T>, context: CoroutineContext): Flow<T> = flow.flowOn(context)

    /** kotlinx's Job(). */
    @JvmStatic
    fun newJob(): CompletableJob = Job()

    /** Puts text on the clipboard. */
    @JvmStatic
    fun clipText(context: Context, text: CharSequence?) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }
}
