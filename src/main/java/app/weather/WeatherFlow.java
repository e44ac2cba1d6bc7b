package app.weather;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.billing2.FlowCollectorWrapper;
import com.tools.web.hi.browser.ui.weather.WeatherVM;
import kotlin.Unit;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class WeatherFlow implements so.f_2 {
    public final WeatherVM resultFlow;
    public final so.f_2 upstream;
    public final ObjectRef viewModel;

    public WeatherFlow(so.f_2 upstream, WeatherVM weatherVM, ObjectRef ref) {
        this.upstream = upstream;
        this.resultFlow = weatherVM;
        this.viewModel = ref;
    }

    /**
     * Each downstream collector is wrapped with the WeatherVM held in resultFlow and the ref held
     * in viewModel.
     */
    @Override
    public final Object b(so.g_2 dataFlow, Continuation continuation) {
        Object result = this.upstream.b(new FlowCollectorWrapper(dataFlow, this.resultFlow, this.viewModel), continuation);
        // The suspend marker is passed through. Any other upstream result becomes Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
