/*
 * Implements twelve callback interfaces in one class. The constructor's kind number picks the
 * branch each method runs, and every method reads kind on its own, so the same number selects
 * unrelated behaviour in different methods. The largest part is apply, which converts caption cues
 * to a Bundle (kind 8) and back (kind 7). Other methods store attribution or messaging-token
 * strings in MmkvCache and then trigger AnalyticsManager.syncSession or
 * FirebaseCMService.uploadToken, build dependency components, pad views from insets and forward
 * player modes. The only state is kind, and apply kind 1 creates a second handler of kind 3 to map
 * list entries.
 */
package app.dispatch

import app.analytics3.AnalyticsManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.binding.ItemListener
import callbacks.ValueFunction
import caption.AnnotationSpan
import caption.CaptionCue
import caption.CaptionCueBuilder
import caption.EmphasisSpan
import caption.SpanBundler
import caption.UprightSpan
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.common.collect.Lists
import com.google.common.collect.ImmutableList
import com.facebook.applinks.AppLinkData
import com.google.firebase.abt.component.AbtRegistrar
import firebasesteps.ExecutorsRegistrar
import firebasesteps.TransportRegistrar
import firebasesteps.FirebaseInstallationsRegistrar
import firebasesteps.FirebaseMessagingRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.tools.web.hi.browser.receiver.FirebaseCMService
import com.tools.web.hi.browser.ui.ai.AiChatVM
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM
import com.tools.web.hi.browser.ui.translate.TransChatVM
import com.tools.web.hi.browser.ui.video.ShortVideoVM
import com.vungle.ads.internal.util.FileUtility
import components.ComponentProvider
import components.QualifiedKey
import app.ads.MmkvCache
import app.billing2.RemoteConfigLoader
import container.DependencyContainer
import engine.PlayerEngine
import executors.UiThreadExecutor
import inputs.InputWrapper
import insets.FolderGroup
import insets.InsetsListener
import listeners.ListenerEvent
import app.lanvinia.ErrorLogger
import media.MediaInput
import media.SampleConsumer
import com.google.common.base.Function as ValueTransformer
import app.news.NewsItemData
import playback.PlaybackTarget
import engine.EngineEntry as MediaEntry
import androidx.media3.common.Player.Listener as PlayerListener
import selection.SelectionResult
import sources.SourceHolder
import timing.TimedItem
import app.versioning.LibraryVersion
import app.versioning.MultiAdapter
import app.versioning.UserAgentBuilder
import db.DbUtil
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.Objects
import java.util.RandomAccess
import java.util.concurrent.ScheduledExecutorService

// Shared implementation of several callbacks; kind selects the behaviour of each one.
class DispatchHandler(@JvmField val kind: Int) : ValueTransformer<Any?, Any?>, SampleConsumer,
    SuccessContinuation<Any?, Any?>, ValueFunction, AppLinkData.CompletionHandler, InsetsListener, ListenerEvent,
    FileUtility.ObjectInputStreamProvider, OnFailureListener, ItemListener, ComponentProvider,
    OnCompleteListener<Any?> {

    companion object {
        /**
         * Reads three attribution values from the map and stores each under its own fixed
         * MmkvCache key, then calls AnalyticsManager.syncSession once, after all three are
         * written. It does not depend on kind and needs no instance.
         */
        @JvmStatic
        fun reportAttribution(map: Map<String, Any?>) {
            val s: String = map.toString()
            // A missing or null entry becomes an empty string and is still stored, not skipped.
            // For example, a map holding only campaign "spring" stores "", "spring" and "" in that
            // order.
            val afDp = if (map["af_dp"] != null) map["af_dp"].toString() else ""
            val campaign = if (map["campaign"] != null) map["campaign"].toString() else ""
            val channel = if (map["af_channel"] != null) map["af_channel"].toString() else ""
            MmkvCache.remember(afDp, "ilhludfgzlkvvaefr")
            MmkvCache.remember(campaign, "hrdghhilhudfgzvsdfvaefr")
            MmkvCache.remember(channel, "ildfffhudfgzvdgvaefra")
            AnalyticsManager.syncSession()
        }
    }


    /**
     * Kinds 0, 1 and every kind other than 2 wrap the binding in the same BindingViewHolder class.
     * Only kind 2 hands the binding to TransChatVM.toViewHolder.
     */
    override fun createHolder(binding: androidx.databinding.ViewDataBinding): RecyclerView.ViewHolder {
        when (kind) {
            0 -> {
                return app.lifecycle2.BindingViewHolder(binding)
            }
            1 -> {
                return app.lifecycle2.BindingViewHolder(binding)
            }
            2 -> {
                return TransChatVM.toViewHolder(binding)
            }
            else -> {
                return app.lifecycle2.BindingViewHolder(binding)
            }
        }
    }

    /**
     * The item must be a PlaybackTarget or the cast throws. The handler's own kind number is
     * passed as the mode, so each handler instance always applies one fixed mode.
     */
    override fun accept(item: Any?) {
        item as PlaybackTarget
        item.applyMode(kind)
    }

    /**
     * Each kind casts input to a different type and throws ClassCastException if the caller pairs
     * the wrong kind with the wrong input. Kinds 7 and 8 are inverse conversions between Bundle
     * and CaptionCue, and any kind from 9 upward falls to the final branch.
     */
    override fun apply(input: Any?): Any? {
        when (kind) {
            0 -> {
                input as MediaInput
                return InputWrapper(input)
            }
            1 -> {
                input as PlayerEngine
                // The thread check runs before the engine state is read, so a call from the wrong
                // thread fails before any entries are touched.
                input.verifyThread()
                val entries = input.state.entries
                // Kind 3 of this same method turns a MediaEntry into its key, so the result is the
                // list of entry keys in entry order.
                val mapper = DispatchHandler(3)
                // Lists.transform only gives a lazy view. Copying it applies the mapper to each
                // entry exactly once and returns a snapshot that later state changes do not alter.
                return ImmutableList.copyOf(
                    Lists.transform(entries, mapper)
                )
            }
            2 -> {
                input as SourceHolder
                // Returns the simple name of the runtime class of the source, so a source of class
                // Foo yields "Foo".
                return input.getSource().javaClass.simpleName
            }
            3 -> {
                input as MediaEntry
                return input.key
            }
            4 -> {
                input as TimedItem
                return input.startTimeUs
            }
            5 -> {
                input as TimedItem
                return input.endTimeUs
            }
            6 -> {
                // Returns the input unchanged; only the nullable cast can fail.
                return input as SelectionResult?
            }
            7 -> {
                // Builds a CaptionCue from a Bundle. Every field except text is optional and is
                // set only when its key is present, so fields the bundle lacks keep the builder's
                // defaults.
                input as Bundle
                val builder = CaptionCueBuilder()
                val charSequence = input.getCharSequence(CaptionCue.KEY_TEXT)
                // Without text, any custom span list is ignored as well, because spans are applied
                // only inside this branch.
                if (charSequence != null) {
                    builder.text = charSequence
                    val spanList: ArrayList<Bundle>? =
                        input.getParcelableArrayList<Bundle>(CaptionCue.KEY_CUSTOM_SPANS)
                    if (spanList != null) {
                        val spannable: Spannable = SpannableString.valueOf(charSequence)
                        // Each span bundle supplies start, end and flags for setSpan, plus a type
                        // code and an optional parameter bundle. These match what kind 8 writes
                        // through SpanBundler.bundleSpan.
                        for (spanBundle in spanList) {
                            val start = spanBundle.getInt(SpanBundler.KEY_START)
                            val end = spanBundle.getInt(SpanBundler.KEY_END)
                            val flags = spanBundle.getInt(SpanBundler.KEY_FLAGS)
                            // A missing type reads as -1, and that or any other code outside 1 to
                            // 3 matches no branch, so such spans are dropped silently.
                            val type = spanBundle.getInt(SpanBundler.KEY_TYPE, -1)
                            val bundle = spanBundle.getBundle(SpanBundler.KEY_PARAMS)
                            when (type) {
                                1 -> {
                                    // Types 1 and 2 require a parameter bundle. A null bundle, or
                                    // a null annotation text for type 1, throws instead of
                                    // skipping the span.
                                    spannable.setSpan(
                                        AnnotationSpan(
                                            Objects.requireNonNull(bundle!!.getString(AnnotationSpan.KEY_TEXT)),
                                            bundle.getInt(AnnotationSpan.KEY_POSITION)
                                        ), start, end, flags
                                    )
                                }

                                2 -> {
                                    spannable.setSpan(
                                        EmphasisSpan(
                                            bundle!!.getInt(EmphasisSpan.KEY_SHAPE),
                                            bundle.getInt(EmphasisSpan.KEY_FILL),
                                            bundle.getInt(EmphasisSpan.KEY_POSITION)
                                        ), start, end, flags
                                    )
                                }

                                3 -> {
                                    spannable.setSpan(UprightSpan(), start, end, flags)
                                }
                            }
                        }
                        // The spanned copy replaces the plain text set above only when a span list
                        // was present.
                        builder.text = spannable
                    }
                }
                // The alignments are stored as Serializable, so a value of any other type under
                // these keys throws on the cast.
                input.getSerializable(CaptionCue.KEY_TEXT_ALIGNMENT)?.let {
                    builder.textAlignment = it as Layout.Alignment
                }
                input.getSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT)?.let {
                    builder.multiRowAlignment = it as Layout.Alignment
                }
                // A Parcelable bitmap takes priority. The PNG byte form written by kind 8 is
                // decoded only when no Parcelable is present.
                var bitmap: Bitmap? = input.getParcelable<Bitmap>(CaptionCue.KEY_BITMAP_PARCELABLE)
                if (bitmap == null) {
                    val bArray = input.getByteArray(CaptionCue.KEY_BITMAP_BYTES)
                    if (bArray != null) {
                        // BitmapFactory returns null for bytes it cannot decode, and that null is
                        // stored on the builder as-is.
                        bitmap = BitmapFactory.decodeByteArray(bArray, 0, bArray.size)
                        builder.bitmap = bitmap
                    }
                } else {
                    builder.bitmap = bitmap
                }
                // Line and line type are set only as a pair. A bundle holding just one of the two
                // keys leaves both at their defaults, and text size with its type follows the same
                // rule below.
                if (input.containsKey(CaptionCue.KEY_LINE) && input.containsKey(CaptionCue.KEY_LINE_TYPE)) {
                    val d = input.getFloat(CaptionCue.KEY_LINE)
                    val v = input.getInt(CaptionCue.KEY_LINE_TYPE)
                    builder.line = d
                    builder.lineType = v
                }
                if (input.containsKey(CaptionCue.KEY_LINE_ANCHOR)) {
                    builder.lineAnchor = input.getInt(CaptionCue.KEY_LINE_ANCHOR)
                }
                if (input.containsKey(CaptionCue.KEY_POSITION)) {
                    builder.position = input.getFloat(CaptionCue.KEY_POSITION)
                }
                if (input.containsKey(CaptionCue.KEY_POSITION_ANCHOR)) {
                    builder.positionAnchor = input.getInt(CaptionCue.KEY_POSITION_ANCHOR)
                }
                if (input.containsKey(CaptionCue.KEY_TEXT_SIZE) && input.containsKey(CaptionCue.KEY_TEXT_SIZE_TYPE)) {
                    val w1 = input.getFloat(CaptionCue.KEY_TEXT_SIZE)
                    val w2 = input.getInt(CaptionCue.KEY_TEXT_SIZE_TYPE)
                    builder.textSize = w1
                    builder.textSizeType = w2
                }
                if (input.containsKey(CaptionCue.KEY_SIZE)) {
                    builder.size = input.getFloat(CaptionCue.KEY_SIZE)
                }
                if (input.containsKey(CaptionCue.KEY_BITMAP_HEIGHT)) {
                    builder.bitmapHeight = input.getFloat(CaptionCue.KEY_BITMAP_HEIGHT)
                }
                // A stored window colour marks the colour as set, but the flag check right after
                // clears it again unless the set flag is true. For example, a bundle written by
                // kind 8 from a cue with windowColorSet false contains both keys and ends with the
                // flag false.
                if (input.containsKey(CaptionCue.KEY_WINDOW_COLOR)) {
                    builder.windowColor = input.getInt(CaptionCue.KEY_WINDOW_COLOR)
                    builder.windowColorSet = true
                }
                if (!input.getBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, false)) {
                    builder.windowColorSet = false
                }
                if (input.containsKey(CaptionCue.KEY_VERTICAL_TYPE)) {
                    builder.verticalType = input.getInt(CaptionCue.KEY_VERTICAL_TYPE)
                }
                if (input.containsKey(CaptionCue.KEY_SHEAR_DEGREES)) {
                    builder.shearDegrees = input.getFloat(CaptionCue.KEY_SHEAR_DEGREES)
                }
                return builder.build()
            }
            8 -> {
                // Serialises a CaptionCue into a Bundle that kind 7 can read back. Text and bitmap
                // are written only when non-null, and every other field is written
                // unconditionally.
                input as CaptionCue
                val bundle = Bundle()
                val text = input.text
                if (text != null) {
                    bundle.putCharSequence(CaptionCue.KEY_TEXT, text)
                    if (text is Spanned) {
                        val charSequence: Spanned = text
                        val cache = ArrayList<Bundle>()
                        // Only AnnotationSpan, EmphasisSpan and UprightSpan get entries, tagged 1,
                        // 2 and 3 to match the reader. They are listed in that order: all
                        // annotations first, then emphases, then uprights.
                        for (annotationSpan in charSequence.getSpans(
                            0,
                            charSequence.length,
                            AnnotationSpan::class.java
                        )) {
                            val bundle1 = Bundle()
                            bundle1.putString(AnnotationSpan.KEY_TEXT, annotationSpan.text)
                            bundle1.putInt(AnnotationSpan.KEY_POSITION, annotationSpan.position)
                            cache.add(SpanBundler.bundleSpan(charSequence, annotationSpan, 1, bundle1))
                        }
                        for (emphasisSpan in charSequence.getSpans(
                            0,
                            charSequence.length,
                            EmphasisSpan::class.java
                        )) {
                            val spanParams = Bundle()
                            spanParams.putInt(EmphasisSpan.KEY_SHAPE, emphasisSpan.shape)
                            spanParams.putInt(EmphasisSpan.KEY_FILL, emphasisSpan.fill)
                            spanParams.putInt(EmphasisSpan.KEY_POSITION, emphasisSpan.position)
                            cache.add(SpanBundler.bundleSpan(charSequence, emphasisSpan, 2, spanParams))
                        }
                        for (uprightSpan in charSequence.getSpans(
                            0,
                            charSequence.length,
                            UprightSpan::class.java
                        )) {
                            cache.add(SpanBundler.bundleSpan(charSequence, uprightSpan, 3, null))
                        }
                        // The span list is written only when at least one such span exists, and
                        // kind 7 treats a missing list as plain text.
                        if (!cache.isEmpty()) {
                            bundle.putParcelableArrayList(CaptionCue.KEY_CUSTOM_SPANS, cache)
                        }
                    }
                }
                // Because these keys are always present, kind 7 restores every field, including
                // pairs such as line and line type, from any bundle made here.
                bundle.putSerializable(CaptionCue.KEY_TEXT_ALIGNMENT, input.textAlignment)
                bundle.putSerializable(CaptionCue.KEY_MULTI_ROW_ALIGNMENT, input.multiRowAlignment)
                bundle.putFloat(CaptionCue.KEY_LINE, input.line)
                bundle.putInt(CaptionCue.KEY_LINE_TYPE, input.lineType)
                bundle.putInt(CaptionCue.KEY_LINE_ANCHOR, input.lineAnchor)
                bundle.putFloat(CaptionCue.KEY_POSITION, input.position)
                bundle.putInt(CaptionCue.KEY_POSITION_ANCHOR, input.positionAnchor)
                bundle.putInt(CaptionCue.KEY_TEXT_SIZE_TYPE, input.textSizeType)
                bundle.putFloat(CaptionCue.KEY_TEXT_SIZE, input.textSize)
                bundle.putFloat(CaptionCue.KEY_SIZE, input.size)
                bundle.putFloat(CaptionCue.KEY_BITMAP_HEIGHT, input.bitmapHeight)
                bundle.putBoolean(CaptionCue.KEY_WINDOW_COLOR_SET, input.windowColorSet)
                bundle.putInt(CaptionCue.KEY_WINDOW_COLOR, input.windowColor)
                bundle.putInt(CaptionCue.KEY_VERTICAL_TYPE, input.verticalType)
                bundle.putFloat(CaptionCue.KEY_SHEAR_DEGREES, input.shearDegrees)
                val bitmap = input.bitmap
                // The bitmap is stored as PNG bytes, never as a Parcelable, so kind 7 rebuilds it
                // through its decode path. PNG is lossless, so the quality argument 0 does not
                // reduce the image, and the success flag of compress is passed to
                // DbUtil.checkState.
                if (bitmap != null) {
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    DbUtil.checkState(
                        bitmap.compress(
                            Bitmap.CompressFormat.PNG,
                            0,
                            byteArrayOutputStream
                        )
                    )
                    bundle.putByteArray(CaptionCue.KEY_BITMAP_BYTES, byteArrayOutputStream.toByteArray())
                }
                return bundle
            }
            else -> {
                // For example, a start time of 5000 is returned as 5000, while the unset marker
                // becomes 0.
                input as TimedItem
                val startTimeUs = input.startTimeUs
                // Long.MIN_VALUE + 1 marks an unset time
                return if (startTimeUs == -9223372036854775807L) 0L else startTimeUs
            }
        }
    }

    /**
     * Returns at once when no deep link data arrives. When the data has a target URI, its text is
     * stored, together with the marker "FB" under a second key, and only then is the session
     * synced. A null URI stores nothing and skips the sync.
     */
    override fun onDeferredAppLinkDataFetched(bundle: AppLinkData?) {
        bundle.toString()
        val d = bundle == null
        if (d) return
        else {
            val any = bundle?.targetUri
            if (any != null) {
                any.toString()
                MmkvCache.remember(any.toString(), "ilhufdfasgzvvaefr")
                MmkvCache.remember("FB", "gilhudfgzhjpivvaefr")
                AnalyticsManager.syncSession()
            }
        }
    }

    /**
     * Every kind does the same thing. It reads the insets of type mask 7, uses their left and
     * right values as horizontal padding, sets top and bottom padding to zero, and returns the
     * same insets object. A null view or null insets throws.
     */
    override fun applyInsetPadding(v: View?, insets: FolderGroup?): FolderGroup? {
        when (kind) {
            7 -> {
                val bars = insets!!.getInsets(7)
                v!!.setPadding(bars.left, 0, bars.right, 0)
                return insets
            }

            8 -> {
                val bars = insets!!.getInsets(7)
                v!!.setPadding(bars.left, 0, bars.right, 0)
                return insets
            }

            else -> {
                val bars = insets!!.getInsets(7)
                v!!.setPadding(bars.left, 0, bars.right, 0)
                return insets
            }
        }
    }

    /**
     * Returns one component per kind from the container. Kinds 1 to 3 read three different lazy
     * executors and cast the result to ScheduledExecutorService, kind 4 returns the UI thread
     * executor, and any kind above 13 falls to the last registrar call.
     */
    override fun buildComponent(container: DependencyContainer): Any? {
        when (kind) {
            0 -> {
                return AbtRegistrar.a(container)
            }
            1 -> {
                val lazyExecutor = ExecutorsRegistrar.a
                return lazyExecutor.get() as ScheduledExecutorService
            }
            2 -> {
                val lazyExecutor = ExecutorsRegistrar.c
                return lazyExecutor.get() as ScheduledExecutorService
            }
            3 -> {
                val lazyExecutor = ExecutorsRegistrar.b
                return lazyExecutor.get() as ScheduledExecutorService
            }
            4 -> {
                return UiThreadExecutor.INSTANCE
            }
            5 -> {
                return TransportRegistrar.a(container)
            }
            6 -> {
                return FirebaseInstallationsRegistrar.a(container)
            }
            7 -> {
                return FirebaseMessagingRegistrar.a(container)
            }
            8 -> {
                // Gathers every LibraryVersion registered in the container. The user agent built
                // from them shares a single MultiAdapter across all calls.
                val p = container.getSet(QualifiedKey.of(LibraryVersion::class.java))
                // Lazily created shared instance, double-checked under the class lock
                val registrar = MultiAdapter.instance ?: synchronized(MultiAdapter::class.java) {
                    MultiAdapter.instance ?: MultiAdapter(0).also { MultiAdapter.instance = it }
                }
                return UserAgentBuilder(p, registrar)
            }
            9 -> {
                return FirebaseSessionsRegistrar.e(container)
            }
            10 -> {
                return FirebaseSessionsRegistrar.b(container)
            }
            11 -> {
                return FirebaseSessionsRegistrar.d(container)
            }
            12 -> {
                return FirebaseSessionsRegistrar.f(container)
            }
            13 -> {
                return FirebaseSessionsRegistrar.c(container)
            }
            else -> {
                return FirebaseSessionsRegistrar.a(container)
            }
        }
    }

    /**
     * Returns the type of the news item at the given position. A null list, an index out of range
     * or an element that is not NewsItemData all throw.
     */
    override fun getEntryValue(page: Int, list: List<*>?): Int {
        return (list!!.get(page) as NewsItemData).type
    }

    /**
     * The listener must be a media3 Player.Listener. The handler's kind is reported as the new
     * repeat mode, so one instance always reports the same mode.
     */
    override fun invoke(listener: Any?) {
        listener as PlayerListener
        listener.onRepeatModeChanged(kind)
    }

    /**
     * Kinds 0 and 1 handle a task that yields a token string, and every other kind passes the task
     * as a Boolean task to RemoteConfigLoader.onConfigFetched.
     */
    override fun onComplete(v: Task<Any?>) {
        when (kind) {
            0 -> {
                val task = v as Task<*>
                if (task.isSuccessful()) {
                    // On success the token is stored under the NEED_UP_FCM_TOKEN key before the
                    // upload starts. A failed task is ignored, with nothing stored or uploaded.
                    val result = task.result as String
                    MmkvCache.remember(result, "NEED_UP_FCM_TOKEN")
                    FirebaseCMService.uploadToken(result)
                }
            }

            1 -> {
                val task = v as Task<*>
                if (task.isSuccessful()) {
                    val result = task.result as String
                    MmkvCache.remember(result, "NEED_UP_FCM_TOKEN")
                    FirebaseCMService.uploadToken(result)
                }
            }

            2 -> {
                RemoteConfigLoader.onConfigFetched(v as Task<Boolean>)
            }

            else -> {
                RemoteConfigLoader.onConfigFetched(v as Task<Boolean>)
            }
        }
    }

    /**
     * Kind 0 only reads the message and records nothing. Every other kind passes the exception to
     * ErrorLogger.logError.
     */
    override fun onFailure(e: Exception) {
        when (kind) {
            0 -> {
                e.message
            }

            else -> {
                if (e != null) {
                    ErrorLogger.logError(e)
                }
            }
        }
    }

    /**
     * Passes the stream unchanged to FileUtility.a and returns its result, whatever the kind.
     */
    override fun provideObjectInputStream(stream: InputStream): ObjectInputStream {
        return FileUtility.a(stream)
    }

    /**
     * For every kind, the input result is ignored and an already-completed task with a null result
     * is returned, so the next step in the chain starts at once with null.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            0 -> {
                return Tasks.forResult(null)
            }

            else -> {
                return Tasks.forResult(null)
            }
        }
    }

}
