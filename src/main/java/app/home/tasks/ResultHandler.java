/*
 * Collects ApiResponse values from a Kotlin flow and reacts according to the type fixed at
 * construction. Type 0 shows a toast that depends only on whether the response code is 0. Any
 * other type takes a successful response's WeatherCard and writes its location, current
 * conditions, background image and a timestamp into WeatherStore and MmkvCache. Nothing suspends,
 * so handleResult always returns Unit.
 */
package app.home.tasks;

import api.model.ApiResponse;
import api.model.WeatherCard;

import app.billing2.AppUtils;
import app.ads.MmkvCache;
import app.common.bind.NullableLiveData;
import com.tools.web.hi.browser.R;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.weather.WeatherStore;
import app.weather2.WeatherInfo;

import kotlin.Unit;

public final class ResultHandler implements FlowCollector {
    
    public ResultHandler(int type) {
        this.type = type;
    }
    
    @Override
    public final Object emit(Object p1, Continuation continuation) {
        switch (type) {
        case 0: {
            // Each emitted value must be an ApiResponse; any other type fails this cast with
            // ClassCastException.
            return handleResult((ApiResponse) p1, continuation);
        }
        default: {
            return handleResult((ApiResponse) p1, continuation);
        }
        }
    }
    
    public final Object handleResult(ApiResponse code, Continuation completion) {
        switch (type) {
        case 0: {
            // For example, code 0 shows submit_thanks, while any non-zero code, such as -1, shows
            // submit_failed.
            AppUtils.showAppToastRes(code.getCode() == 0 ? R.string.submit_thanks : R.string.submit_failed);
        }
        break;
        default: {
            // Store the weather card of a successful response
            if (code.getCode() == 0 && code.getData() != null) {
                WeatherCard weatherCard = (WeatherCard) code.getData();
                if (weatherCard != null) {
                    WeatherInfo cCurrent;
                    NullableLiveData companion = WeatherStore.weatherData;
                    WeatherStore.saveLocation(weatherCard.getLocation(), weatherCard.getLocationId(), weatherCard.getLocationVersion());
                    cCurrent = weatherCard.getCurrent();
                    if (cCurrent != null) {
                        Long timezone = weatherCard.getTimezone();
                        // The offset is written on the object returned by getCurrent() before the
                        // saves below read getCurrent() again. A missing timezone becomes 0, and
                        // the narrowing cast keeps only the low 32 bits of the Long.
                        cCurrent.timezoneOffset = timezone != null ? (int) timezone.longValue() : 0;
                    }
                    boolean prefsLoaded = MmkvCache.mmkvReady;
                    MmkvCache.put(weatherCard.getBgImage(), "zfbhzfef");
                    WeatherStore.weatherData.saveWeatherInfo(weatherCard.getCurrent());
                    WeatherInfo cCurrent2 = weatherCard.getCurrent();
                    // The current info and the time of saving, taken from
                    // System.currentTimeMillis, are stored together, and only when the card has
                    // current conditions.
                    if (cCurrent2 != null) {
                        MmkvCache.put(cCurrent2, WeatherStore.currentWeatherKey);
                        MmkvCache.put(System.currentTimeMillis(), WeatherStore.currentWeatherTimeKey);
                    }
                }
            }
        }
        }
        return Unit.INSTANCE;
    }
    
    public final int type;
    
    /**
     * One shared instance per branch: toastHandler uses type 0, and trackingHandler uses type 1,
     * which takes the weather-storing path.
     */
    public static final ResultHandler toastHandler = new ResultHandler(0);
    
    public static final ResultHandler trackingHandler = new ResultHandler(1);
}
