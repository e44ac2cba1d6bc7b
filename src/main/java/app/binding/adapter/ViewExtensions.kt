package app.binding.adapter

import android.view.View
import app.dialog.OneArgFunction
import app.dialog.ZeroArgFunction
import app.ui.ClickDispatcher
import java.util.concurrent.TimeUnit

// ── Shared ────────────────────────────────────────────────────────────────────

const val DEFAULT_KIND = 0

/** 30 秒（毫秒） */
val DEFAULT_DEBOUNCE_MS: Long = TimeUnit.SECONDS.toMillis(30L)

/**
 * Shared by every DebouncedClickListener, so a click on one view blocks all others within the
 * window.
 */
var lastClickTime = 0L

// ── View (all views) ──────────────────────────────────────────────────────────

fun View.setViewEnabled(enabled: Boolean) { isEnabled = enabled }

/** Click listener, debounced unless debounceMs is zero or negative */
fun View.setDebouncedClick(action: ZeroArgFunction?, debounceMs: Long?) {
    // Zero or negative debounceMs uses the undebounced dispatcher, while null still debounces at
    // 500 ms.
    setOnClickListener(
        if (debounceMs != null && debounceMs <= 0L) ClickDispatcher(action, 5)
        else DebouncedClickListener(debounceMs, action)
    )
}

/** Click listener with the default debounce that passes the clicked view to action */
fun View.setClickNoDebounce(action: OneArgFunction?) {
    setOnClickListener(DebouncedClickListener(null, action))
}

fun View.setBackgroundRes(resId: Int?) {
    // Zero is treated like null and clears the background.
    if (resId == null || resId == 0) background = null else setBackgroundResource(resId)
}

fun View.setVisibilityOrGone(visible: Boolean, goneValue: Int?) {
    // goneValue lets callers hide with INVISIBLE, and it is used unchecked.
    visibility = if (visible) View.VISIBLE
    else (goneValue ?: View.GONE)
}

/** [setDebouncedClick] and [setVisibilityOrGone] called with the view as argument (the generated bindings' form). */
@JvmName("setDebouncedClickOf")
fun setDebouncedClick(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)

@JvmName("setVisibilityOrGoneOf")
fun setVisibilityOrGone(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

@JvmName("setBackgroundResOf")
fun setBackgroundRes(view: View, resId: Int?) = view.setBackgroundRes(resId)

@JvmName("setClickNoDebounceOf")
fun setClickNoDebounce(view: View, action: OneArgFunction?) = view.setClickNoDebounce(action)

/*
 * The same adapters under the names the Java generated bindings call (PdfFileListBindingImpl,
 * DownloadTipsBindingImpl): visibility, debounced click, and a click that passes the view.
 */
fun bindVisible(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

fun bindClick(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)

fun bindValueClick(view: View, action: OneArgFunction?) = view.setClickNoDebounce(action)

fun setOnClickAction(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)

/*
 * The same adapters under the further names the Java generated bindings call (WebFragmentBindingImpl,
 * BookmarkItemBinding, PdfListBinding, HeadPagerBindingImpl, FolderSelectBinding, FileLineBinding,
 * DownloadFragmentBinding, TranslateFragmentBinding).
 */
fun setOnClick(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)

fun setDebouncedAction(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)

/** A click without the debounce window: a null debounceMs counts as zero. */
fun setActionClickNoDebounce(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs ?: 0L)

fun setDebouncedValueClick(view: View, action: OneArgFunction?) = view.setClickNoDebounce(action)

fun setVisible(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

fun setVisibleOrGone(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

fun setVisibility(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

fun bindEnabled(view: View, enabled: Boolean) = view.setViewEnabled(enabled)

/** Long click that passes the view to action and consumes the press; a null action clears it. */
fun setOnLongClickCommand(view: View, action: OneArgFunction?) {
    view.setOnLongClickListener(if (action == null) null else View.OnLongClickListener { action.invoke(it); true })
}
