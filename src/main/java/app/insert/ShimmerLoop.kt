package app.insert

import android.view.View
import kotlinx.coroutines.coroutineScope

/** Shakes the pay button's shimmer every five seconds for as long as the calling scope lives. */
suspend fun loopShimmer(layout: View) {
    coroutineScope {
        ViewRefreshLoop(layout).start(this)
    }
}
