/*
 * Coroutine body that waits until the activity's cameraOpenLock can be acquired and then releases
 * it straight away, so the job finishes only once whoever holds the lock has let it go.
 */
package app.camera;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CameraSemaphoreJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final BaseCameraActivity $viewModel;

   public CameraSemaphoreJob(BaseCameraActivity activity, Continuation continuation) {
      super(2, continuation);
      this.$viewModel = activity;
   }

   /**
    * A new instance shares the same activity, so every copy waits on one lock.
    */
   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return (Continuation)(new CameraSemaphoreJob(this.$viewModel, continuation));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CameraSemaphoreJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);

      // acquired is set only after acquire returns, so the finally block releases only a lock this
      // job really took; a throw from acquire is printed and the job still ends with Unit.
      boolean acquired = false;
      try {
         this.$viewModel.cameraOpenLock.acquire();
         acquired = true;
      } catch (Throwable e) {
         e.printStackTrace();
      } finally {
         if (acquired) {
            this.$viewModel.cameraOpenLock.release();
         }
      }

      return Unit.INSTANCE;
   }
}
