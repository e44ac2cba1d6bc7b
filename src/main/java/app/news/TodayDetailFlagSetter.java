/*
 * Coroutine body that may set the detail state of a TodayHistoryDetailVM, and then returns that
 * state's current value. A null flag leaves the state untouched and only reads it. setValue is
 * used rather than postValue, so the getValue that follows sees the new value at once. LiveData
 * requires setValue to run on the main thread, so this body must run there.
 */
package app.news;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayDetailFlagSetter extends SuspendLambda implements Function2<Object, Object, Object> {

	public final Boolean flag;
	public final TodayHistoryDetailVM detailViewModel;


	public TodayDetailFlagSetter(TodayHistoryDetailVM detailViewModel, Boolean flag, Continuation continuation) {
		super(2, continuation);
		this.flag = flag;
		this.detailViewModel = detailViewModel;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return
			((TodayDetailFlagSetter)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new TodayDetailFlagSetter(this.detailViewModel, this.flag, completion);
	}

	@Override
	public final Object invokeSuspend( Object raw) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);
		if(this.flag != null) {
			this.detailViewModel.getDetailState().setValue((this.flag));
		}

		// The coroutine's result is this state value rather than Unit; it is null if the state was
		// never set.
		return this.detailViewModel.getDetailState().getValue();
	}

}
