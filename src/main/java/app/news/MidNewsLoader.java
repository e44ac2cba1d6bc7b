/*
 * Coroutine body that shows a cached news item for the mid view model and then asks the view model
 * to fetch the detail. The id comes from the view model and is looked up in HistoryRecorder. When
 * the id is null or has no match, nothing is posted, but fetchNewsDetail still runs. The cached
 * item therefore serves only as an early display ahead of the fetch.
 */
package app.news;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.core2.News;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.news.NewsMidVM;
import app.util2.HistoryRecorder;
import app.result.ResultUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MidNewsLoader extends SuspendLambda implements Function2<Object, Object, Object> {


	public final NewsMidVM newsMidViewModel;

	public MidNewsLoader(NewsMidVM newsMidViewModel, Continuation completion) {
		super(2, completion);

		this.newsMidViewModel = newsMidViewModel;
	}
	@Override
	public final Object invoke(Object p1, Object p2)
	{
		return
			((MidNewsLoader)(this.create(((CoroutineScope)(p1)), ((Continuation)(p2)))))
				.invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion)
	{
		return
			new MidNewsLoader(newsMidViewModel, completion);
	}

	@Override
	public final Object invokeSuspend(Object raw)
	{
		CoroutineSingletons suspended =
			CoroutineSingletons.COROUTINE_SUSPENDED;
		ResultUtils.checkResult(raw);

		Number storedId = newsMidViewModel.getNewsId();
		News news = null;

		// A null id skips the lookup, so news stays null and no list value is posted.
		if(storedId != null) {
			news = HistoryRecorder.findNews(storedId.longValue());
		}

		if(news != null) {
			newsMidViewModel.getListData().postValue(news);
		}

		// Runs in every case, after any cached item has been posted.
		newsMidViewModel.fetchNewsDetail();
		return Unit.INSTANCE;
	}
	}
