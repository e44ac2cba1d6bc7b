/*
 * Coroutine body that publishes one news item to a detail view model and then sets that model's
 * detail state to false. invoke builds a fresh copy through create and runs it at once, so it
 * never suspends. Both updates go through postValue, which lets this run off the main thread.
 */
package app.news;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core2.News;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DetailItemPublisher extends SuspendLambda implements Function2<Object, Object, Object> {

	public final TodayHistoryDetailVM detailViewModel;
	public final News item;


	public DetailItemPublisher(TodayHistoryDetailVM detailViewModel, News item, Continuation continuation) {
		super(2, continuation);
		this.detailViewModel = detailViewModel;
		this.item = item;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return
			((DetailItemPublisher)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new DetailItemPublisher(detailViewModel, item, completion);
	}

	@Override
	public final Object invokeSuspend( Object raw) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);
		// The item is posted before the state flag, and it is the same object captured at
		// construction.
		detailViewModel.getHistoryData().postValue(item);
		detailViewModel.getDetailState().postValue(Boolean.valueOf(false));
		return Unit.INSTANCE;
	}

}
