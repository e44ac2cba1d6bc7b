/*
 * Three-argument coroutine lambda taking a FlowCollector, a Throwable and a continuation, the
 * shape of a flow error handler, for a HeadPagerItemVM. Each call builds a fresh handler that
 * keeps the variant, stores the Throwable and runs the body at once. The body prints the stack
 * trace, then passes 0 to the item count holder and FALSE to the error-visible holder, both
 * through l.
 */
package app.download.coroutine;

import kotlinx.coroutines.flow.FlowCollector;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.HeadPagerItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class HeadPagerErrorHandler extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public Throwable error;
   public final int variant;
   public final HeadPagerItemVM viewModel;

   public HeadPagerErrorHandler(HeadPagerItemVM viewModel, Continuation continuation, int variant) {
      super(3, continuation);
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      this.error.printStackTrace();
      this.viewModel.getItemCount().l(new Integer(0));
      this.viewModel.getErrorVisible().l(Boolean.FALSE);
      return Unit.INSTANCE;
   }

   /**
    * Variant 0 stays 0 and any other value becomes 1, but both run the same body. The collector is
    * ignored. error must be set before invokeSuspend, because the body dereferences it.
    */
   public final Object handleError(FlowCollector collector, Throwable throwable, Continuation continuation) {
      HeadPagerErrorHandler handler;
      switch(this.variant){
      case 0:
         handler = new HeadPagerErrorHandler(this.viewModel, continuation, 0);
         break;
      default:
         handler = new HeadPagerErrorHandler(this.viewModel, continuation, 1);
         break;
      }
      handler.error = throwable;
      return handler.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invoke(Object collector, Object throwable, Object continuation) {
      return this.handleError((FlowCollector)collector, (Throwable)throwable, (Continuation)continuation);
   }
}
