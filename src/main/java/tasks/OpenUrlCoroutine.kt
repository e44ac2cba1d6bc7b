package tasks

import app.size.SizeChooser
import com.tools.web.hi.browser.app.BaseApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Opens url in a new tab of the browser screen (the no-video sheet's reload); the second argument is unused. */
class OpenUrlCoroutine(private val url: String, private val unused: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.Main) {
            SizeChooser.launch(BaseApplication.getApplication(), url, -1)
        }
    }
}
