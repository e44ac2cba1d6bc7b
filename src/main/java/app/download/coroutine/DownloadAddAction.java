/*
 * Inserts one element into a DownloadVM's item list at a given position, as a coroutine body with
 * no suspension points. The position comes from the IntRef itemHolder and the element from the
 * ObjectRef indexHolder. Both are read when the body runs, not when the lambda is built, so the
 * values stored in the holders up to that moment are the ones used.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Ref.IntRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadAddAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final IntRef itemHolder;
   public final ObjectRef indexHolder;
   public final DownloadVM viewModel;

   public DownloadAddAction(DownloadVM viewModel, IntRef itemHolder, ObjectRef indexHolder, Continuation continuation) {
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
      IntRef itemHolder = this.itemHolder;
      ObjectRef indexHolder = this.indexHolder;
      // Hands the same holder objects to the copy, not their elements, so every copy sees later
      // writes to them.
      return new DownloadAddAction(viewModel, itemHolder, indexHolder, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      // itemHolder supplies the int position and indexHolder the element, cast to BaseViewModel;
      // an element of any other type throws ClassCastException here.
      this.viewModel.getItems().add(this.itemHolder.element, (com.tools.web.hi.browser.ui.base.BaseViewModel) this.indexHolder.element);
      return Unit.INSTANCE;
   }
}
