/*
 * Coroutine body that unwraps an API response and posts its info to the history data of a
 * ToadyHistoryVM. The response is captured at construction, and create copies it into each fresh
 * instance that invoke runs. When the payload is null, null is posted, so observers still get a
 * value and must handle null. postValue allows this to run off the main thread.
 */
package app.news;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import api.model.ApiResponse;
import api.model.InfoWrapper;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.news.ToadyHistoryVM;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayHistoryPublisher extends SuspendLambda implements Function2<Object, Object, Object> {

	public final ToadyHistoryVM todayHistoryViewModel;
	public final ApiResponse result;


	public TodayHistoryPublisher(ToadyHistoryVM todayHistoryViewModel, ApiResponse result, Continuation continuation) {
		super(2, continuation);
		this.todayHistoryViewModel = todayHistoryViewModel;
		this.result = result;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return
			((TodayHistoryPublisher)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new TodayHistoryPublisher(todayHistoryViewModel, result, completion);
	}

	@Override
	public final Object invokeSuspend( Object raw) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);
		androidx.lifecycle.MutableLiveData historyData = todayHistoryViewModel.getHistoryData();
		// The payload must be an InfoWrapper or null; any other type fails this cast with
		// ClassCastException.
		InfoWrapper infoWrapper = (InfoWrapper) result.getData();
		historyData.postValue(infoWrapper != null ? infoWrapper.getInfo() : null);
		return Unit.INSTANCE;
	}

}
