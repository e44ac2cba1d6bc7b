package a0

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow
import androidx.lifecycle.lifecycleScope

/**
 * Room's cursor helpers under the minifier's short names (the DAO code that Room generated calls
 * them as a0.i_2): each forwards to androidx.room's CursorUtil.
 */
object i_2 {
    /** CursorUtil.getColumnIndexOrThrow: the index of the named column; throws when the cursor has none. */
    @JvmStatic
    fun H(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)

    /** androidx's lifecycleScope of [owner]. */
    @JvmStatic
    fun N(owner: androidx.lifecycle.LifecycleOwner): kotlinx.coroutines.CoroutineScope = owner.lifecycleScope

    /** kotlinx's handling of an exception no one caught, in [context]. */
    @JvmStatic
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    fun V(context: kotlin.coroutines.CoroutineContext, exception: Throwable) =
        kotlinx.coroutines.handleCoroutineException(context, exception)

    /** The app's event channel [key] (app.bus.EventBus.get); its d posts an event on it. */
    @JvmStatic
    fun C(key: String): EventChannel = EventChannel(app.bus.EventBus.get(key))

    /** An event channel whose post is named d. */
    class EventChannel(private val binder: observer.ViewModelBinder) {
        fun d(value: Any?) = binder.post(value)
    }
}
