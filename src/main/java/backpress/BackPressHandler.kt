package backpress

import androidx.activity.ComponentActivity
import callbacks.BackPressCallback

/**
 * A screen's own back action (ActionHandler case 4 sets it): while set, the back press runs it
 * instead of the screen's default.
 */
class BackPressHandler(@JvmField val activity: ComponentActivity) {
    private val state = State()

    val callback: Lazy<BackPressCallback> = lazy { BackPressCallback { state.onBack?.invoke() } }

    class State {
        var onBack: Function0<*>? = null
    }

    companion object {
        @JvmStatic
        fun stateOf(handler: BackPressHandler): State = handler.state
    }
}
