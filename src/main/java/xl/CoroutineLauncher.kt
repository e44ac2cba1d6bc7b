package xl

import android.view.View
import app.billing2.AppUtils
import app.billing2.DebouncedClickListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * kotlinx.coroutines' builders as the decompiled code calls them under this name (launch, delay,
 * withContext, runBlocking). Every member hands straight to kotlinx.coroutines. The coroutine
 * bodies written in Java are kotlin SuspendLambdas, so they are passed on as the suspend blocks
 * they are. The minifier put the app's small view helpers under the same name; those hand to the
 * app's own AppUtils and View.
 */
@Suppress("UNCHECKED_CAST")
object CoroutineLauncher {

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null, block: suspend CoroutineScope.() -> Unit): Job =
        scope.launch(context ?: EmptyCoroutineContext, start ?: CoroutineStart.DEFAULT, block)

    /** The launch$default form: bit 1 of mask leaves the context out, bit 2 the start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: suspend CoroutineScope.() -> Unit, mask: Int): Job =
        launch(scope, if (mask and 1 != 0) null else context, if (mask and 2 != 0) null else start, block)

    /** For a coroutine body object (a Java SuspendLambda) handed over from Kotlin. */
    @JvmName("launchBody")
    fun launch(scope: CoroutineScope, context: CoroutineContext? = null, start: CoroutineStart? = null, block: Function2<CoroutineScope, Continuation<Unit>, Any?>, mask: Int = 0): Job =
        launch(scope, context, start, block as suspend CoroutineScope.() -> Unit, mask)

    @JvmStatic
    suspend fun delay(timeMillis: Long) = kotlinx.coroutines.delay(timeMillis)

    @JvmStatic
    suspend fun <T> withContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): T =
        kotlinx.coroutines.withContext(context, block)

    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)

    @JvmStatic
    fun launchBlocking(context: CoroutineContext, block: Function2<CoroutineScope, Continuation<Any?>, Any?>): Any? =
        runBlocking(context, block)

    /**
     * The layout size binding: width and height in pixels, each taken from the first non-null of
     * its two values; a dimension with none keeps its size.
     */
    @JvmStatic
    fun setSize(view: View, width: Int?, height: Int?, fallbackWidth: Int?, fallbackHeight: Int?) {
        val params = view.layoutParams ?: return
        (width ?: fallbackWidth)?.let { params.width = it }
        (height ?: fallbackHeight)?.let { params.height = it }
        view.layoutParams = params
    }

    /**
     * The layout margin binding: start, end, top and bottom margins in pixels; a null one keeps
     * its margin, and a view without margin parameters is left alone.
     */
    @JvmStatic
    fun setMargins(view: View, start: Int?, end: Int?, top: Int?, bottom: Int?) {
        val params = view.layoutParams as? android.view.ViewGroup.MarginLayoutParams ?: return
        start?.let { params.marginStart = it }
        end?.let { params.marginEnd = it }
        top?.let { params.topMargin = it }
        bottom?.let { params.bottomMargin = it }
        view.layoutParams = params
    }

    /** A view's listener tags, as data binding keeps its listeners on views: get(id) reads one, put(id, value) stores it. */
    @JvmStatic
    fun tagsOf(view: View): ViewTags = ViewTags(view)

    @JvmStatic
    fun getViewTags(view: View): ViewTags = ViewTags(view)

    class ViewTags(private val view: View) {
        operator fun get(id: Int): Any? = view.getTag(id)

        operator fun set(id: Int, value: Any?) = view.setTag(id, value)

        fun put(id: Int, value: Any?) = view.setTag(id, value)
    }

    @JvmStatic
    fun statusBarHeight(): Int = AppUtils.getStatusBarHeight()

    @JvmStatic
    fun getStatusBarHeight(): Int = AppUtils.getStatusBarHeight()

    @JvmStatic
    fun topInset(): Int = AppUtils.getStatusBarHeight()

    @JvmStatic
    fun isNightMode(): Boolean = AppUtils.isDarkTheme()

    @JvmStatic
    fun isDarkMode(): Boolean = AppUtils.isDarkTheme()

    @JvmStatic
    fun isDarkTheme(): Boolean = AppUtils.isDarkTheme()

    /** dp to pixels. */
    @JvmStatic
    fun dp(value: Int): Float = AppUtils.dp(value)

    @JvmStatic
    fun Block(value: Int): Float = AppUtils.dp(value)

    @JvmStatic
    fun dpToPx(value: Int): Float = AppUtils.dp(value)

    @JvmStatic
    fun dpToPx(value: Float): Float = value * AppUtils.dp(1)

    @JvmStatic
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    @JvmStatic
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Runs block with the clicked view on every click. */
    @JvmStatic
    fun setClickListener(view: View, block: (View) -> Any?) {
        view.setOnClickListener { block(it) }
    }

    @JvmStatic
    fun setOnClick(view: View, block: (View) -> Any?) = setClickListener(view, block)

    /** Runs [listener] with the clicked view on every click. */
    @JvmStatic
    fun setClick(view: View, listener: (View) -> Any?) = setClickListener(view, listener)

    @JvmStatic
    fun bindClick(view: View, block: (View) -> Any?) = setClickListener(view, block)

    @JvmStatic
    fun attach(view: View, block: (View) -> Any?) = setClickListener(view, block)

    /** Like setClickListener, but a click within 500 ms of the one before is dropped. */
    @JvmStatic
    fun setOnSingleClickListener(view: View, block: (View) -> Any?) {
        view.setOnClickListener(DebouncedClickListener(Ref.LongRef(), 500L) { block(it) })
    }

    @JvmStatic
    fun setOnSingleClick(view: View, block: (View) -> Any?) = setOnSingleClickListener(view, block)

    /** Milliseconds as [hh:]mm:ss. */
    @JvmStatic
    fun formatDuration(duration: Long): String = app.media3.MediaListAdapter.formatDuration(duration)

    @JvmStatic
    fun formatSize(bytes: Long): String = db.DbUtil.formatSize(bytes)

    @JvmStatic
    fun formatTime(millis: Long): String = db.DbUtil.formatTime(millis)

    /** A day header for history lists: the day of millis as yyyy-MM-dd in the device's zone. */
    @JvmStatic
    fun formatDay(millis: Long): String =
        java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(java.util.Date(millis))
}
