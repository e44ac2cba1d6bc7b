/*
 * Collector whose index picks how each emitted value is handled. Index 0 treats the value as an
 * AutoUpdateManager and pushes its parts into the view model; any other index treats it as an
 * ApiResponse and goes to handleResult. There, index 1 caches LocationAlerts under the alert keys
 * and every other index caches ObjectsResponse under the background keys, each with a save time.
 * Each branch acts only while the view model's load job exists and is not cancelled, and the
 * collector returns Unit without suspending.
 */
package app.weather;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;
import app.ads.MmkvCache;
import com.tools.web.hi.browser.ui.weather.WeatherVM;
import app.weather2.WeatherDisplay;
import app.weather2.WeatherInfo;
import kotlin.Unit;
import api.model.ApiResponse;
import model.AutoUpdateManager;
import api.model.LocationAlerts;
import api.model.ObjectsResponse;
import kotlinx.coroutines.Job;

public final class WeatherFlowCollector implements FlowCollector {
    public final int index;
    public final WeatherVM viewModel;

    public WeatherFlowCollector(WeatherVM weatherVM, int i) {
        this.index = i;
        this.viewModel = weatherVM;
    }

    /**
     * Only called from emit with a nonzero index, so the else branch serves index 2 and up.
     */
    public final Object handleResult(ApiResponse response, Continuation continuation) {
        int i = this.index;
        WeatherVM weatherVM = this.viewModel;
        if (i == 1) {
            Job loadJob = WeatherVM.getLoadJob(weatherVM);
            // A response needs code 0 and non-null data; anything else, or a missing or cancelled
            // job, is dropped without caching or updating.
            if (loadJob != null && !loadJob.isCancelled() && response.getCode() == 0 && response.getData() != null) {
                LocationAlerts locationAlerts = (LocationAlerts) response.getData();
                if (locationAlerts != null) {
                    boolean initialized = MmkvCache.initialized;
                    // The data is stored first and the save time after it, so the time key holds
                    // when this data was cached, in milliseconds since the epoch.
                    MmkvCache.put(locationAlerts, WeatherStore.weatherAlertCacheKey);
                    String textKey = WeatherStore.weatherAlertCacheTimeKey;
                    long now = System.currentTimeMillis();
                    MmkvCache.put(new Long(now), textKey);
                    // The same alerts object that was cached is then handed to
                    // getTemperatureTrend() through l.
                    weatherVM.getTemperatureTrend().l(locationAlerts);
                }
            }
        } else {
            // The same guard as the index 1 branch, but the data is cast to ObjectsResponse and
            // stored under the background keys.
            Job loadJob = WeatherVM.getLoadJob(weatherVM);
            if (loadJob != null && !loadJob.isCancelled() && response.getCode() == 0 && response.getData() != null) {
                ObjectsResponse objectsResponse = (ObjectsResponse) response.getData();
                if (objectsResponse != null) {
                    boolean initialized = MmkvCache.initialized;
                    MmkvCache.put(objectsResponse, WeatherStore.weatherBgCacheKey);
                    String textKey = WeatherStore.weatherBgCacheTimeKey;
                    long now = System.currentTimeMillis();
                    // The time is read just after the data is stored, as in the alerts branch.
                    MmkvCache.put(new Long(now), textKey);
                    weatherVM.getWindInfo().l(objectsResponse);
                }
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Index 1 and the default case both call handleResult, which checks the index again; index
        // 2, for example, ends up in its background branch.
        switch (this.index) {
            case 0: {
                AutoUpdateManager autoUpdateManager = (AutoUpdateManager) value;
                WeatherVM weatherVM = this.viewModel;
                Job loadJob = WeatherVM.getLoadJob(weatherVM);
                if (loadJob != null && !loadJob.isCancelled() && autoUpdateManager != null) {
                    // The current weather is passed even when null, while the hourly forecast
                    // below is set only for a non-null value, so that observer keeps its old value
                    // in that case.
                    weatherVM.getCurrentWeatherList().l(autoUpdateManager.getCurrent());
                    WeatherInfo current = autoUpdateManager.getCurrent();
                    if (current != null) {
                        weatherVM.getHourlyForecast().l(new WeatherDisplay(current));
                    }
                    weatherVM.getAirQuality().l(autoUpdateManager.getDaysList());
                    weatherVM.getSunTimes().l(autoUpdateManager.getHoursList());
                    weatherVM.getAlerts().l(autoUpdateManager.getLocation());
                    // details is read as a field directly, unlike the other parts, which come from
                    // getters.
                    weatherVM.getDailyForecast().l(autoUpdateManager.details);
                }
                return Unit.INSTANCE;
            }
            case 1:
                return handleResult((ApiResponse) value, continuation);
            // A value that is not an ApiResponse fails the cast here and in case 1.
            default:
                return handleResult((ApiResponse) value, continuation);
        }
    }
}
