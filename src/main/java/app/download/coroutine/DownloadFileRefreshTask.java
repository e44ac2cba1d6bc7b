/*
 * Coroutine body that asks a DownloadFileItemVM to refresh. It has no suspension points, so it
 * finishes within the single invokeSuspend call.
 */
package app.download.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadFileRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadFileItemVM viewModel;

   public DownloadFileRefreshTask(DownloadFileItemVM viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // Each call builds a new instance through create and runs it immediately with Unit, so one
      // instance can be invoked many times.
      return ((DownloadFileRefreshTask)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new DownloadFileRefreshTask(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the resumed value is a failed Result, before the view model is touched.
      ResultKt.throwOnFailure(result);
      this.viewModel.refresh();
      return Unit.INSTANCE;
   }
}
