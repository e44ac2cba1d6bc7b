/*
 * Coroutine body that calls refresh on a DownloadFileItemVM and returns Unit, completing in one
 * invokeSuspend call without suspending.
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

public final class DownloadFileReloadTask extends SuspendLambda implements Function2<Object, Object, Object> {
   public final DownloadFileItemVM viewModel;

   public DownloadFileReloadTask(DownloadFileItemVM viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // A new instance is created per call through create, carrying only the view model and the
      // given continuation, then run at once.
      return ((DownloadFileReloadTask)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new DownloadFileReloadTask(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed Result passed in is rethrown here, so refresh is skipped in that case.
      ResultKt.throwOnFailure(result);
      this.viewModel.refresh();
      return Unit.INSTANCE;
   }
}
