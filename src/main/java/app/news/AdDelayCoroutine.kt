/*
 * Loads a native ad into one list row, but only if that row is on screen when the check runs.
 * invoke reads the LinearLayoutManager from the activity's MainFabBinding, waits 16 ms, then
 * passes everything to loadAdIfVisible, which does its view work on the main thread. Per-row state
 * lives in two places: the model's loadedTimestamps list holds when a row last started a load, and
 * adState.selected marks that a load was started.
 */
package app.news

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.ads.AdManager
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.app.BaseApplication
import app.ui.binding.MainFabBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

// Load Ad after delay if needed

internal class AdDelayCoroutine(
    private val position: Int,
    private val model: HistoryDetailActivity,
    private val adapterHost: HistoryListAdapter,
    private val adState: HistoryNativeItem,
    private val container: ViewGroup,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // These casts run before the try in loadAdIfVisible, so a binding that is not a
        // MainFabBinding, or a layout manager that is not linear, throws to the caller.
        val layoutManager =
            (model.binding as MainFabBinding)
                .recyclerView.layoutManager as LinearLayoutManager

        delay(16)

        loadAdIfVisible(
            layoutManager = layoutManager,
            position = position,
            container = container,
            adapterHost = adapterHost,
            model = model,
            adState = adState,
        )
    }

    companion object {
        suspend fun loadAdIfVisible(
            layoutManager: LinearLayoutManager,
            position: Int,
            container: ViewGroup,
            model: HistoryDetailActivity,
            adapterHost: HistoryListAdapter,
            adState: HistoryNativeItem,
        ) {
            // Layout-manager queries and visibility changes run on the main thread.
            // return@withContext leaves only this block, so the 33 ms delay after it runs on every
            // path.
            withContext(Dispatchers.Main) {
                try {
                    // Check if position is visible
                    val firstVisible =
                        layoutManager.findFirstVisibleItemPosition()
                    val lastVisible =
                        layoutManager.findLastVisibleItemPosition()
                    // The range is half-open, so a row equal to lastVisible does not qualify. With
                    // no rows shown, both calls return NO_POSITION (-1), the range is empty and
                    // nothing loads.
                    if (position in firstVisible..<lastVisible) {
                        // Check bounds again
                        if (position < 0 ||
                            position >= adapterHost.itemCount
                        ) {
                            return@withContext
                        }
                        val nowMs = SystemClock.elapsedRealtime()
                        val idx =
                            if (position in model.loadedTimestamps.indices) position else -1
                        val loaded = adState.selected
                        // The checks short-circuit, so loadedTimestamps[idx] is read only when idx
                        // is valid. Example: with a stored time of 10000 ms and timeoutMillis
                        // 15000, a check at 25000 ms gives 15000 >= 15000 and the row reloads. At
                        // 24999 ms it does not.
                        if (!loaded || idx < 0 || (
                                SystemClock.elapsedRealtime() -
                                    model.loadedTimestamps[idx]
                                        as Long >= model.timeoutMillis
                            )
                        ) {
                            // When ads are off, the container is hidden and neither the timestamp
                            // nor selected changes, so the next call checks again.
                            if (!AdManager.canShowNativeAd ||
                                !BaseApplication.isAdEnabled()
                            ) {
                                container.visibility = View.GONE
                                return@withContext
                            }
                            // The timestamp and flag are set before the load starts, so any check
                            // within timeoutMillis skips this row, even while this load is running
                            // or after it throws.
                            model.loadedTimestamps[position] = nowMs
                            container.visibility = View.VISIBLE
                            adState.selected = true
                            try {
                                val ad =
                                    AdManager.loadNativeAd(
                                        host =
                                            (
                                                adapterHost
                                                    .host
                                            ),
                                        parent = container,
                                        iconTag = adState.tag,
                                        layoutId =
                                            R
                                                .layout
                                                .ad_native_unified_dark,
                                        isBackDialog = false,
                                        visibleCallback = {
                                            container.visibility =
                                                View.VISIBLE
                                        },
                                    )
                                // Once the call returns, the visibility follows the result: a null
                                // ad hides the container.
                                container.visibility =
                                    if (ad ==
                                        null
                                    ) {
                                        View.GONE
                                    } else {
                                        View.VISIBLE
                                    }
                                ad?.let {
                                    adapterHost.host.disposables.add(
                                        it,
                                    )
                                }
                            } catch (t: Throwable) {
                                // Errors from the load are swallowed. The container keeps the
                                // visible state set just before the load, and the row stays marked
                                // as started.
                                t.message
                            }
                        }
                    }
                } catch (t: Throwable) {
                    t.message
                }
            }
            // Small backoff between loads
            delay(33)
        }
    }
}
