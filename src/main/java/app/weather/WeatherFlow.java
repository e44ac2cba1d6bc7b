/*
 * Flow that wraps an upstream flow. Each collect wraps the downstream collector in a
 * FlowCollectorWrapper together with the view model and the ref, so every upstream value passes
 * through that wrapper before reaching the collector.
 */
package app.weather;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.billing2.FlowCollectorWrapper;
import com.tools.web.hi.browser.ui.weather.WeatherVM;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WeatherFlow implements Flow {
    public final WeatherVM resultFlow;
    public final Flow upstream;
    public final ObjectRef viewModel;

    public WeatherFlow(Flow upstream, WeatherVM weatherVM, ObjectRef ref) {
        this.upstream = upstream;
        this.resultFlow = weatherVM;
        this.viewModel = ref;
    }

    @Override
    public final Object collect(FlowCollector dataFlow, Continuation continuation) {
        Object result = this.upstream.collect(new FlowCollectorWrapper(dataFlow, this.resultFlow, this.viewModel), continuation);
        // If upstream suspended, the suspension marker is passed up so the caller suspends too;
        // otherwise any upstream return value is replaced by Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
