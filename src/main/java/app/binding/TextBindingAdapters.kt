/*
 * Forwards calls to androidx data binding, Room, the app's EventBus, lifecycle, coroutine,
 * resource and FileProvider APIs through one object with static methods, so Java and generated
 * binding code can call them without an instance. Many methods are aliases that only call a base
 * method here, so changing a base method changes every alias with it. The object holds no state of
 * its own; the bus methods share the channels that EventBus keeps by key. blur is the only method
 * that creates and releases a native resource.
 */
package app.binding

import android.content.Context
import android.content.ContextWrapper
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.TypedValue
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.FileProvider
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.room.util.getColumnIndex as roomColumnIndex
import androidx.room.util.getColumnIndexOrThrow as roomColumnIndexOrThrow
import app.bus.EventBus
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import observer.ViewModelBinder
import java.io.File
import java.util.concurrent.Executor

/**
 * The helpers the minifier merged under one name: text binding adapters (androidx data binding's
 * TextViewBindingAdapter), cursor column look-ups (Room's CursorUtil.kt), the event bus channels
 * (app.bus.EventBus), lifecycle scopes, jobs, dp conversion, drawables and file URIs.
 */
object TextBindingAdapters {

    @JvmStatic
    fun <A, B> pairOf(first: A, second: B): Pair<A, B> = Pair(first, second)

    // ---- text ----

    @JvmStatic
    fun setText(view: TextView, text: CharSequence?) = TextViewBindingAdapter.setText(view, text)

    /**
     * setTextValue, bindText and guidBean differ from setText only in name, so a change to setText
     * reaches all three.
     */
    @JvmStatic
    fun setTextValue(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun bindText(view: TextView, text: CharSequence?) = setText(view, text)

    @JvmStatic
    fun guidBean(view: TextView, text: CharSequence?) = setText(view, text)

    /**
     * TextViewBindingAdapter returns the view's current text as a String, or null when the view
     * has no text; setTextWatcher's listener pairs with this read in two-way binding.
     */
    @JvmStatic
    fun getTextString(view: TextView): String? = TextViewBindingAdapter.getTextString(view)

    @JvmStatic
    fun getText(view: TextView): String? = getTextString(view)

    /** Calls listener.onChange() after each change of the view's text (two-way binding). */
    @JvmStatic
    fun setTextWatcher(view: TextView, listener: InverseBindingListener?) =
        TextViewBindingAdapter.setTextWatcher(view, null, null, null, listener)

    /**
     * Each of the six names from here to mute forwards to setTextWatcher, so every one installs
     * the same watcher: only the after-change listener is set, and the before-change and on-change
     * callbacks stay null.
     */
    @JvmStatic
    fun setTextChangeListener(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun setInputCallback(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun setTextAttrChanged(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun setTextListener(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun setOnTextChanged(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    @JvmStatic
    fun mute(view: TextView, listener: InverseBindingListener?) = setTextWatcher(view, listener)

    // ---- cursor ----

    @JvmStatic
    fun getColumnIndexOrThrow(cursor: Cursor, name: String): Int = roomColumnIndexOrThrow(cursor, name)

    /**
     * Room's helper returns -1 when no column matches, where getColumnIndexOrThrow above throws
     * IllegalArgumentException instead.
     */
    @JvmStatic
    fun getColumnIndex(cursor: Cursor, name: String): Int = roomColumnIndex(cursor, name)

    // ---- event bus ----

    @JvmStatic
    fun get(key: String): ViewModelBinder = EventBus.get(key)

    /**
     * Every bus method here calls EventBus.get, so one key always yields the same shared channel,
     * created the first time that key is asked for.
     */
    @JvmStatic
    fun channel(key: String): ViewModelBinder = EventBus.get(key)

    /** channel<T>(key): the type argument only documents the event type. */
    @JvmStatic
    fun <T> channel(key: String, vararg none: T): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun busFor(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun eventChannel(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getEventChannel(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getBus(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getChannel(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getEventBus(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getBinder(key: String): ViewModelBinder = EventBus.get(key)

    @JvmStatic
    fun getEvents(key: String): ViewModelBinder = EventBus.get(key)

    /**
     * Like the others, with keys channels by exact string, so two keys that differ only in letter
     * case are two separate channels.
     */
    @JvmStatic
    fun with(key: String): ViewModelBinder = EventBus.get(key)

    // ---- lifecycle, jobs, executors ----

    /** androidx's lifecycleScope of owner. */
    @JvmStatic
    fun lifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /**
     * All four scope methods return the owner's lifecycleScope, whose coroutines are cancelled
     * when that owner's lifecycle is destroyed.
     */
    @JvmStatic
    fun getLifecycleScope(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun lifecycleScopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    @JvmStatic
    fun scopeOf(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope

    /** The context of a fragment, activity or view owner. */
    @JvmStatic
    fun contextOf(owner: LifecycleOwner): Context? = when (owner) {
        is Fragment -> owner.context
        is Context -> owner
        is View -> owner.context
        else -> null
    }

    /** kotlinx's Job(). */
    @JvmStatic
    fun newJob(): CompletableJob = Job()

    /** kotlinx's SupervisorJob(), as a view model scope uses. */
    @JvmStatic
    fun createJob(): CompletableJob = SupervisorJob()

    /** Runs each command on the calling thread. */
    @JvmStatic
    fun directExecutor(): Executor = Executor { it.run() }

    // ---- resources ----

    @JvmStatic
    fun dpToPx(dp: Int): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), Resources.getSystem().displayMetrics)

    /**
     * dpToPx uses the system display metrics rather than a given context's, so density overrides
     * are ignored; for example, 8 dp at density 2.75 gives 22.0 px. toPx and resolve return the
     * same value.
     */
    @JvmStatic
    fun toPx(dp: Int): Float = dpToPx(dp)

    @JvmStatic
    fun resolve(dp: Int): Float = dpToPx(dp)

    /**
     * Loads through AppCompatResources, which also inflates vector drawables on older platform
     * versions.
     */
    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)

    @JvmStatic
    fun drawableFromId(context: Context, resId: Int): Drawable? = getDrawable(context, resId)

    /** A content URI of file through the app's FileProvider (package name + ".fileprovider"). */
    @JvmStatic
    fun getUri(context: Context, file: File): Uri? = try {
        // The authority has to match a FileProvider declared for the app; for example, package
        // app.x gives app.x.fileprovider.
        FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
    } catch (e: IllegalArgumentException) {
        // getUriForFile throws IllegalArgumentException when the file lies outside the provider's
        // configured paths; the caller then receives null.
        null
    }

    /**
     * Blurs bitmap in place with RenderScript's intrinsic blur of the given radius. RenderScript
     * errors (RSRuntimeException) reach the caller, which then blurs on the CPU.
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun blur(context: Context, bitmap: Bitmap, radius: Int): Bitmap {
        // One RenderScript context per call; destroying it in finally frees it even when a later
        // step throws.
        val rs = RenderScript.create(context)
        try {
            // The output allocation takes the input's type, so copyTo writes the blurred pixels
            // back into bitmap itself, which is then returned.
            val input = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT)
            val output = Allocation.createTyped(rs, input.type)
            // U8_4 means four 8-bit channels per pixel, the layout of an ARGB_8888 bitmap.
            val script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
            script.setInput(input)
            // ScriptIntrinsicBlur accepts a radius above 0 and up to 25; for example, a radius of
            // 0 or 30 makes setRadius throw.
            script.setRadius(radius.toFloat())
            script.forEach(output)
            output.copyTo(bitmap)
        } finally {
            rs.destroy()
        }
        return bitmap
    }
}
