package adapter

import android.view.View
import app.binding.adapter.setClickNoDebounce
import app.binding.adapter.setDebouncedClick
import app.binding.adapter.setVisibilityOrGone
import app.dialog.OneArgFunction
import app.dialog.ZeroArgFunction

/** The view binding adapters (app.binding.adapter) under the holder name the AI chat binding calls. */
object ViewBindings {
    @JvmStatic
    fun setVisibilityOrGone(view: View, visible: Boolean, goneValue: Int?) = view.setVisibilityOrGone(visible, goneValue)

    @JvmStatic
    fun setClickNoDebounce(view: View, action: OneArgFunction?) = view.setClickNoDebounce(action)

    @JvmStatic
    fun setDebouncedClick(view: View, action: ZeroArgFunction?, debounceMs: Long?) = view.setDebouncedClick(action, debounceMs)
}
