/*
 * Adapts a flow's emitted ApiResponse values to one of two handlers chosen by switchIndex. Index 0
 * takes a goods list: once a non-empty item list arrives, it cancels the collecting CoroutineScope
 * held in source and writes the list and the current time to Prefs. Index 1, which the second
 * constructor sets, takes a weather forecast, may cache it in WeatherStore under the location held
 * in state, and then forwards the response data to the downstream collector in source. The fields
 * are typed Any and cast inside emit, so each constructor call must pass objects that match its
 * branch.
 */
package app.billing2

import api.model.ApiResponse
import api.model.GoodsListResponse
import api.model.LocationData
import api.model.WeatherForecast
import app.weather.WeatherStore
import com.tools.web.hi.browser.ui.weather.WeatherVM
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import app.ads.MmkvCache as Prefs

class FlowCollectorWrapper<T> : FlowCollector<T> {

    private val switchIndex: Int
    private val source: Any?
    private val state: Any
    private val target: Any?

    constructor(
        source: Any?,
        state: Ref.ObjectRef<*>,
        target: Any?,
        switchIndex: Int
    ) {
        this.switchIndex = switchIndex
        this.source = source
        this.state = state
        this.target = target
    }

    constructor(
        collector: FlowCollector<T>,
        vm: WeatherVM,
        locationRef: Ref.ObjectRef<*>
    ) {
        switchIndex = 1
        source = collector
        target = vm
        state = locationRef
    }

    override suspend fun emit(value: T) {
        // An index other than 0 or 1 matches no branch, so the value is dropped.
        when (this.switchIndex) {
            0 -> {
                val response = value as ApiResponse<*>
                if (response.code == 0 && response.data != null) {
                    val validItems = (response.data as GoodsListResponse).items
                    if (!validItems.isNullOrEmpty()) {
                        (source as CoroutineScope).cancel()
                        Prefs.put(System.currentTimeMillis(), "kiljijldhjmbfkjfjk")
                        Prefs.putList(validItems, "eretyjdgrfhtc")
                        val currentIvokers = (state as Ref.ObjectRef<*>).element as Collection<*>
                        // The flags are set only when an earlier list in state is non-empty and
                        // differs from the new one: an earlier [a] and a new [a, b] set both, and
                        // an empty earlier list sets neither.
                        if (currentIvokers.isNotEmpty() && currentIvokers != validItems) {
                            Prefs.put(true, "seredtyjdgrafhtc")
                            Prefs.put(true, "sersedtyjdgaraffhtc")
                        }
                        // only a null target is handled here
                        if (target != null) {
                            throw NullPointerException()
                        }
                        return
                    }
                }
                if (target != null) {
                    throw NullPointerException()
                }
                (source as CoroutineScope).cancel()
            }
            1 -> {
                val validatedRsp = value as ApiResponse<*>
                val isLoadJobActive: Job? = WeatherVM.getLoadJob(target as WeatherVM)
                // Caching needs the view model's load job to exist and be finished, plus code 0
                // and data present.
                if (isLoadJobActive != null && !isLoadJobActive.isActive && validatedRsp.code == 0 && validatedRsp.data != null) {
                    val forecast = validatedRsp.data as WeatherForecast?
                    if (forecast != null) {
                        WeatherStore.cacheResponse(
                            forecast,
                            ((state as Ref.ObjectRef<*>).element as LocationData).key
                        )
                    }
                }
                (source as FlowCollector<Any?>).emit(validatedRsp.data)
            }
        }
    }
}
