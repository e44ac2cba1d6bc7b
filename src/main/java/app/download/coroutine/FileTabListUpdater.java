/*
 * Coroutine body that pushes a prepared ArrayList into a FileTabVM's item list, then passes
 * Boolean.FALSE to its loading holder through l. It never suspends, so both steps run back to back
 * in one invokeSuspend call.
 */
package app.download.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileTabListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final FileTabVM viewModel;
   public final ArrayList items;

   public FileTabListUpdater(FileTabVM viewModel, ArrayList items, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.items = items;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FileTabListUpdater)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      FileTabVM viewModel = this.viewModel;
      ArrayList items = this.items;
      return new FileTabListUpdater(viewModel, items, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      FileTabVM viewModel = this.viewModel;
      // The item list is updated before FALSE reaches the loading holder, so the two happen in
      // that order on the thread running the body. The false argument goes to update unchanged.
      viewModel.getItemList().update(this.items, false);
      viewModel.getLoading().l(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
