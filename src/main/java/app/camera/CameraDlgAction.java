/*
 * Click action for the camera dialog that passes one side of a translation to
 * AnalyticsTracker.logEvent, choosing the side by variant.
 */
package app.camera;

import app.billing.AnalyticsTracker;
import app.news.sync.TranslateHelper;
import com.tools.web.hi.browser.ui.translate.camera.CameraDlgVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CameraDlgAction extends Lambda implements Function0 {
   public final int variant;
   public final CameraDlgVM vm;

   public CameraDlgAction(CameraDlgVM vm, int variant) {
      super(0);
      this.variant = variant;
      this.vm = vm;
   }

   public final void performAction() {
      // Variant 0 sends the result text with the target language and bottom drawable; every other
      // variant sends the input text with the source language and top drawable.
      switch (this.variant) {
         case 0:
            CameraDlgVM resultVm = this.vm;
            AnalyticsTracker.logEvent((String)resultVm.getResultText().getValue(), TranslateHelper.targetLanguage, resultVm.getBottomDrawable());
            break;
         default:
            CameraDlgVM inputVm = this.vm;
            AnalyticsTracker.logEvent((String)inputVm.getInputText().getValue(), TranslateHelper.sourceLanguage, inputVm.getTopDrawable());
      }

   }

   @Override
   public final Object invoke() {
      // Both branches make the same call, so the variant matters only inside performAction.
      switch (this.variant) {
         case 0:
            this.performAction();
            return Unit.INSTANCE;
         default:
            this.performAction();
            return Unit.INSTANCE;
      }
   }
}
