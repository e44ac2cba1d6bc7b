/*
 * Click action for a TodayItemVM whose code selects the target. Code 0 starts
 * TodayHistoryListActivity; any other code calls ActivityLauncher.openTodayHistory with the
 * entity's news id. Both need the parent to yield a BaseActivity and do nothing otherwise.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM;
import com.tools.web.hi.browser.ui.news.TodayHistoryListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.BaseActivity;
import app.launcher.ActivityLauncher;

public final class TodayItemClickAction extends Lambda implements Function0 {
   public final int arity;
   public final TodayItemVM viewModel;

   public TodayItemClickAction(TodayItemVM viewModel, int arity) {
      super(0);
      this.arity = arity;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      // Both branches, default included, just call perform, which reads the code again.
      switch(this.arity){
      case 0:
      default:
         this.perform();
         return Unit.INSTANCE;
      case 1: {
         this.perform();
         return Unit.INSTANCE;
      }}
   }

   public final void perform() {
      switch(this.arity){
      case 0:
         {
            BaseActivity activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               TodayHistoryListActivity.Companion.start(activity);
            }
            break;
         }
      default:
         {
            BaseActivity activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               ActivityLauncher.openTodayHistory(activity, this.viewModel.getEntity().getNewsId());
            }
            break;
         }
      }

   }
}
