package app.download.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadAddAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final xl.d0_2 itemHolder;
   public final xl.f0_2 indexHolder;
   public final DownloadVM viewModel;

   /**
    * Holders are kept by reference, not by value.
    */
   public DownloadAddAction(DownloadVM viewModel, xl.d0_2 itemHolder, xl.f0_2 indexHolder, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.itemHolder = itemHolder;
      this.indexHolder = indexHolder;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DownloadAddAction)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      DownloadVM viewModel = this.viewModel;
      xl.d0_2 itemHolder = this.itemHolder;
      xl.f0_2 indexHolder = this.indexHolder;
      return new DownloadAddAction(viewModel, itemHolder, indexHolder, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // Both values are read from the holders at run time. Copies made by l share the same holder
      // objects, so whatever was stored before this runs is what gets added.
      this.viewModel.getItems().add(this.itemHolder.n, this.indexHolder.n);
      return Unit.INSTANCE;
   }
}
