package token

import com.google.android.gms.tasks.Task

/** Two tasks the realtime connection waits for (installation id and token). */
interface AdTaskPair {
    fun first(): Task<*>
    fun second(): Task<*>
}
