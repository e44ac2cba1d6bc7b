/*
 * Coroutine body that fills a TodayItemVM's image holders from its entity. Nothing is passed when
 * the image URL is null or empty, so the holders keep what they had. Otherwise the ratio picks
 * between a blurred setup and a plain one.
 */
package app.download.coroutine;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM;
import jp.wasabeef.glide.transformations.BlurTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TodayItemUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
   public final TodayItemVM viewModel;

   public TodayItemUpdater(TodayItemVM viewModel, Continuation continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((TodayItemUpdater)this.create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      return new TodayItemUpdater(this.viewModel, continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      String imageUrl = this.viewModel.getEntity().getImageUrl();
      boolean empty;
      if (imageUrl != null && imageUrl.length() != 0) {
         empty = false;
      } else {
         empty = true;
      }

      if (!empty) {
         Float ratio = this.viewModel.getEntity().getRatio();
         // The blur branch needs a non-null ratio that is not above 1.0: 0.75 and exactly 1.0 take
         // it, and so does NaN, since NaN > 1.0 is false. A ratio of 1.5 or null takes the else
         // branch, which passes null for the thumbnail and extra.
         if (ratio != null && !(ratio > 1.0F)) {
            this.viewModel.getSummary().l(this.viewModel.getEntity().getImageUrl());
            // A new BlurTransformation is created on every run.
            this.viewModel.getThumbnail().l(new BlurTransformation());
            this.viewModel.getExtra().l(this.viewModel.getEntity().getImageUrl());
         } else {
            this.viewModel.getSummary().l(this.viewModel.getEntity().getImageUrl());
            this.viewModel.getThumbnail().l(null);
            this.viewModel.getExtra().l(null);
         }
      }

      return Unit.INSTANCE;
   }
}
