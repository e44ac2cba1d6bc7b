/*
 * Coroutine body that posts a prepared list to a TodayHistoryDetailVM's state data and returns
 * Unit. invoke makes a fresh instance through create, which carries the same view model and list,
 * and runs it at once without suspending. postValue allows the call from a background thread. The
 * list object itself is posted, so later changes to it are seen through the posted value.
 */
package app.news;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import com.tools.web.hi.browser.ui.news.TodayHistoryDetailVM;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.result.ResultUtils;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayHistoryListPublisher extends SuspendLambda implements Function2<Object, Object, Object> {

	public final TodayHistoryDetailVM detailViewModel;
	public final ArrayList list;


	public TodayHistoryListPublisher(TodayHistoryDetailVM detailViewModel, ArrayList list, Continuation continuation) {
		super(2, continuation);
		this.detailViewModel = detailViewModel;
		this.list = list;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return
			((TodayHistoryListPublisher)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		return new TodayHistoryListPublisher(this.detailViewModel, this.list, completion);
	}

	@Override
	public final Object invokeSuspend( Object raw) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);
		// Takes the list captured at construction; create passes the same reference to each new
		// instance.
		this.detailViewModel.getStateData().postValue((list));
		return Unit.INSTANCE;
	}

}
