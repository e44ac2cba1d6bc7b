/*
 * Coroutine body that replaces the contents of a DownloadVM's DiffObservableList with the list
 * held in an ObjectRef. The holder is dereferenced only inside invokeSuspend, so the list used is
 * whatever the holder points to when the body runs.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.common.bind.DiffObservableList;

public final class DownloadListUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final ObjectRef listHolder;
   public final DownloadVM viewModel;

   public DownloadListUpdater(DownloadVM viewModel, ObjectRef listHolder, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.listHolder = listHolder;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DownloadListUpdater)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Passes the holder object itself, so every copy shares later writes to it.
      return new DownloadListUpdater(this.viewModel, this.listHolder, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      DiffObservableList items = this.viewModel.getItems();
      // An element that is not a List throws ClassCastException here. The false flag is forwarded
      // to update unchanged.
      List list = (List)this.listHolder.element;
      items.update(list, false);
      return Unit.INSTANCE;
   }
}
