/*
 * Flow error handler for the mid news view model that prints and logs the caught throwable, then
 * posts a reset value. Mode 0 posts an empty list to the error data, and any other mode posts null
 * to the refresh data. invoke and runWithError hand the throwable to a fresh instance of the same
 * mode through its error field. invokeSuspend then runs on that instance without suspending.
 */
package app.news;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.lanvinia.ErrorLogger;
import com.tools.web.hi.browser.ui.news.NewsMidVM;
import app.result.ResultUtils;
import kotlin.jvm.functions.Function3;

import java.util.ArrayList;

import kotlin.Unit;

public final class NewsErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {

	/**
	 * Assigned by runWithError before invokeSuspend runs. invokeSuspend dereferences it, so a
	 * handler must not run before it is set.
	 */
	public Throwable error;
	public final int mode;
	public final NewsMidVM newsMidViewModel;

	/**
	 * Arity 3 matches Function3, whose arguments are the collector, the throwable and the
	 * continuation.
	 */
	public NewsErrorHandler(NewsMidVM newsMidViewModel, Continuation completion, int mode) {
		super(3, completion);
		this.mode = mode;
		this.newsMidViewModel = newsMidViewModel;
	}

	@Override
	public final Object invoke(Object p1, Object p2, Object p3)
	{
		switch (mode) {
			case 0:
			return runWithError(((FlowCollector)(p1)),
						((Throwable)(p2)),
						((Continuation)(p3)));
			case 1:
			default:
			return runWithError(((FlowCollector)(p1)),
						((Throwable)(p2)),
						((Continuation)(p3)));
		}
	}

	/**
	 * The collector argument is not passed on; only the throwable and the continuation reach the
	 * new handler.
	 */
	public final Object runWithError(FlowCollector collector, Throwable error, Continuation continuation)
	{
		switch (mode) {
			case 0:
			{
				NewsErrorHandler handler = new NewsErrorHandler(newsMidViewModel, continuation, 0);

				handler.error = error;

				return handler.invokeSuspend(Unit.INSTANCE);
			}
			case 1:
			default:
			{
				NewsErrorHandler handler = new NewsErrorHandler(newsMidViewModel, continuation, 1);

				handler.error = error;

				return handler.invokeSuspend(Unit.INSTANCE);
			}
		}
	}

	@Override
	public final Object invokeSuspend( Object raw) {
		switch (mode) {
			case 0:
			{
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.checkResult(raw);
				this.error.printStackTrace();
				ErrorLogger.log(this.error);
				// Mode 0 publishes an empty list rather than null, so observers of the error data
				// always receive a list.
				this.newsMidViewModel.getErrorData().postValue(new ArrayList<>());
				return Unit.INSTANCE;
			}
			case 1:
			default:
			{
				CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
				ResultUtils.checkResult(raw);
				this.error.printStackTrace();
				ErrorLogger.log(this.error);
				this.newsMidViewModel.getRefreshData().postValue(null);
				return Unit.INSTANCE;
			}
		}

	}

}
