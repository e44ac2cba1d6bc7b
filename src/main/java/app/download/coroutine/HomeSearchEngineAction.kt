/*
 * One-argument callback whose kind chooses between applying a selected search engine and reacting
 * to loaded weather.
 */
package app.download.coroutine

import app.ads.MmkvCache
import app.billing2.NavigationManager
import app.billing2.SearchEngine
import app.core2.RecordItem
import app.weather2.WeatherInfo
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM
import com.tools.web.hi.browser.ui.navigation.NavigationViewVM

class HomeSearchEngineAction(
    val vm: HomeVM,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(1), ((Any?) -> Unit) {

    override fun invoke(p1: Any?) {
        when (kind) {
            // search engine selected
            0 -> {
                val wrapper = p1 as SearchEngine
                // badgeCount receives the engine's iconRes, and the engine key is saved under
                // KEY_CURRENT_SEARCH_ENGINE.
                val name = wrapper.iconRes
                vm.badgeCount.setValue(name)
                MmkvCache.put(wrapper.key, "KEY_CURRENT_SEARCH_ENGINE")
            }

            // weather loaded: refresh the weather card, or put one first in the navigation list
            else -> {
                val data = p1 as WeatherInfo
                // Whenever tabs is non-empty, vm.tabs[0] must be a NavigationViewVM, or the cast
                // throws. An existing weather card is refreshed in place. If the navigation list
                // already starts with a weather record nothing changes, so the list head gets at
                // most one such record.
                if (vm.tabs.size > 0 && (vm.tabs[0] as NavigationViewVM).entity.type == "TYPE_WEATHER") {
                    (vm.tabs[0] as NavigationViewVM).updateWeatherIcon()
                } else if (NavigationManager.navigationItems.size >= 1 && NavigationManager.navigationItems[0]?.type == "TYPE_WEATHER") {
                    return
                } else {
                    NavigationManager.navigationItems.add(0, RecordItem("TYPE_WEATHER"))
                }
            }
        }
    }
}
