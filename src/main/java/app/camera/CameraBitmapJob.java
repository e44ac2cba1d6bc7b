/*
 * Coroutine body that pushes a captured bitmap into the camera screen's view model and starts
 * processing it, but only while the activity is neither finishing nor destroyed. The bitmap is
 * read through a shared Ref.ObjectRef when the body runs, so whatever the launching code assigned
 * to it before then is the value used. create copies the captured activity and reference into a
 * fresh instance, and invoke chains create with invokeSuspend.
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

public final class CameraBitmapJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final CameraTransActivity $activity;
   public final Ref.ObjectRef $imagePath;

   public CameraBitmapJob(CameraTransActivity activity, Ref.ObjectRef imagePath, Continuation continuation) {
      super(2, continuation);
      this.$activity = activity;
      this.$imagePath = imagePath;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return (Continuation)(new CameraBitmapJob(this.$activity, this.$imagePath, continuation));
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((CameraBitmapJob)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows the failure if the resumed result carries one, before any view-model state is
      // touched.
      ResultKt.throwOnFailure(result);
      CameraTransActivity activity = this.$activity;
      // On a finishing or destroyed activity the body returns at once, so no state is set on a
      // screen that is going away.
      if (!activity.isFinishing() && !activity.isDestroyed()) {
         ((CameraVM)activity.getViewModel()).getLoadingState().setValue(Boolean.TRUE);
         ((CameraVM)activity.getViewModel()).getBitmapState().setValue((Bitmap)this.$imagePath.element);
         ((CameraVM)activity.getViewModel()).getNotesState().setValue(new ArrayList());
         /* Out of the build: these two screen steps are not in the sources (the camera screen shows a gallery picture
            through showPhoto now), and nothing creates this class:
         activity.refreshUi();
         activity.clearPreview();
         */
         Bitmap bitmap = (Bitmap)this.$imagePath.element;
         // A null bitmap still reaches the loading, bitmap and notes states above; only processing
         // is skipped.
         if (bitmap != null) {
            ((CameraVM)activity.getViewModel()).processBitmap(bitmap);
         }

         return Unit.INSTANCE;
      } else {
         return Unit.INSTANCE;
      }
   }
}
