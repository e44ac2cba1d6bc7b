/*
 * Coroutine body for the tools dialog. If the dialog's view model still has a base activity, it
 * asks ToolsDialogVM to show a confirmation for the URL. In every case it then runs actionItem9 of
 * the shared ToolsDialogActions. The confirmation callback is a DeferredRunnable with index 2,
 * which receives the title's ObjectRef itself rather than its current element. create copies the
 * four captured values into a new instance, and invoke runs it straight away with Unit.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.ToolsDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import app.download2.DeferredRunnable;

public final class ToolsDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

  public final ToolsDialogVM dialogVm;
  public final ToolsDialogActions actions; // Callback
  public final String url;
  public final ObjectRef titleHolder;

  public ToolsDialogCoroutine(
    ToolsDialogVM dialogVm,
    ToolsDialogActions actions,
    String url,
    ObjectRef titleHolder,

    Continuation continuation
  ) {
    super(2, continuation);
    this.dialogVm = dialogVm;
    this.actions = actions;
    this.url = url;
    this.titleHolder = titleHolder;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((ToolsDialogCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value,  Continuation completion) {
    return (Continuation)(new ToolsDialogCoroutine(this.dialogVm, this.actions, this.url, this.titleHolder, completion));
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(value);
    // Without an activity no confirmation is shown, but actionItem9 below still fires.
    if (dialogVm.getBaseActivity() != null) {
      DeferredRunnable confirmCallback = new DeferredRunnable(2, titleHolder);

      ToolsDialogVM.showConfirmFor(dialogVm, url, confirmCallback);
    }

    // actionItem9 is the MenuActionRunnable in mode 1 that ToolsDialogActions builds.
    actions.actionItem9.invoke();

    return Unit.INSTANCE;
  }
}
