/*
 * Continuation for WeatherActivity.restartAfterDelay: on resume it keeps the result, sets the sign
 * bit of stateFlags and calls restartAfterDelay again with the captured activity and itself.
 */
package app.weather;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.weather.WeatherActivity;

public final class WeatherActivityContinuation extends ContinuationImpl {
    public final WeatherActivity activity;
    public WeatherActivity currentActivity;
    public int stateFlags;

    public WeatherActivityContinuation(WeatherActivity weatherActivity, Continuation completion) {
        super(completion);
        this.activity = weatherActivity;
    }

    public Object result;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is the usual Kotlin marker that the call is a resumption of this
        // continuation rather than a new call.
        this.stateFlags |= Integer.MIN_VALUE;
        return WeatherActivity.restartAfterDelay(this.activity, this);
    }
}
