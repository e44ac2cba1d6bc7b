/*
 * Coroutine body that applies a prepared tab list to a HomeVM and publishes a page list. It first
 * updates the pending tabs from items, then posts a new ArrayList copied from sourceItems through
 * postValue on getPageLiveData(). It does not suspend.
 */
package app.download.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final HomeVM viewModel;
   public final ArrayList items;
   public final List sourceItems;

   public HomeListUpdater(HomeVM viewModel, ArrayList items, List sourceItems, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.items = items;
      this.sourceItems = sourceItems;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((HomeListUpdater)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      HomeVM viewModel = this.viewModel;
      ArrayList items = this.items;
      List sourceItems = this.sourceItems;
      return new HomeListUpdater(viewModel, items, sourceItems, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      HomeVM viewModel = this.viewModel;
      viewModel.getPendingTabs().update(this.items, false);
      // The copy is taken when the body runs, so later changes to sourceItems do not reach the
      // posted list. A null sourceItems throws NullPointerException from the ArrayList
      // constructor.
      viewModel.getPageLiveData().postValue(new ArrayList((Collection)this.sourceItems));
      return Unit.INSTANCE;
   }
}
