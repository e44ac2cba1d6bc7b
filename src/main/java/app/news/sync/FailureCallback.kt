/*
 * Handles a failed task by printing the stack trace, then reporting an empty list with both scores
 * at 0 to onResult from a coroutine.
 */
package app.news.sync

import com.google.android.gms.tasks.OnFailureListener
import image.ImageBindingAdapters
import kotlinx.coroutines.launch
import function.FunctionThree
import java.util.Collections

internal class FailureCallback(private val onResult: FunctionThree) : OnFailureListener {
    override fun onFailure(e: Exception){
        e.printStackTrace()
        ImageBindingAdapters.scope().launch {
            onResult(Collections.emptyList<Any>(), 0f, 0f)
        }
    }
}
