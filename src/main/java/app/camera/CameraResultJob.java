/*
 * Coroutine body that, while the camera activity is neither destroyed nor finishing, marks the
 * view model as loading, publishes the bitmap held by a shared Ref.ObjectRef, resets the notes to
 * an empty list and hands that same bitmap to processBitmap. The reference is read when the body
 * runs, not when the job is built. create clones the job with its captured activity and reference
 * for a new continuation, and invoke runs the clone with Unit as its input.
 */
package app.camera;

import android.graphics.Bitmap;

import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity;
import com.tools.web.hi.browser.ui.translate.camera.CameraVM;

import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineScope;

public final class CameraResultJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CameraTransActivity $activity;
   public final Ref.ObjectRef $imagePath;

   public CameraResultJob(CameraTransActivity activity, Ref.ObjectRef imagePath, Continuation continuation) {
      super(2, continuation);
      this.$activity = activity;
      this.$imagePath = imagePath;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return (Continuation)(new CameraResultJob(this.$activity, this.$imagePath, continuation));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CameraResultJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, ahead of any view-model update.
      ResultKt.throwOnFailure(result);
      CameraTransActivity activity = this.$activity;
      // If either check fails, the job ends with Unit and leaves the view model as it was.
      if (!activity.isDestroyed() && !activity.isFinishing()) {
         ((CameraVM)activity.getViewModel()).getLoadingState().setValue(Boolean.TRUE);
         ((CameraVM)activity.getViewModel()).getBitmapState().setValue((Bitmap)this.$imagePath.element);
         ((CameraVM)activity.getViewModel()).getNotesState().setValue(new ArrayList());
         /* Out of the build: these two screen steps are not in the sources (the camera screen shows a gallery picture
            through showPhoto now), and nothing creates this class:
         activity.refreshUi();
         activity.clearPreview();
         */
         ((CameraVM)activity.getViewModel()).processBitmap((Bitmap)this.$imagePath.element);
         return Unit.INSTANCE;
      } else {
         return Unit.INSTANCE;
      }
   }
}
