/*
 * After two seconds, ends consent gathering with a null error unless the manager already
 * completed; completed is set first, so the result goes out once.
 */
package app.ads2

import kotlinx.coroutines.delay
import com.google.android.ump.FormError as ConsentError

class ConsentDelayTask(
    val manager: ConsentManager,
    val listener: AdDisplay
) {
    suspend fun run() {
        delay(2000L)
        if (manager.completed) return
        manager.completed = true
        listener.setListener(null as ConsentError?)
    }
}
