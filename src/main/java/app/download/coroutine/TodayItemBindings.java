/*
 * Gives a TodayItemVM two click bindings. detailBinding runs TodayItemClickAction code 1, which
 * passes the entry's news id to ActivityLauncher.openTodayHistory. listBinding runs code 0, which
 * opens the history list.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.TodayItemVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class TodayItemBindings extends CallbackHolder {
   public final ActionAdapter detailBinding;
   public final ActionAdapter listBinding;

   public TodayItemBindings(TodayItemVM viewModel) {
      TodayItemClickAction detailAction = new TodayItemClickAction(viewModel, 1);
      this.detailBinding = new ActionAdapter(detailAction, 1);
      TodayItemClickAction listAction = new TodayItemClickAction(viewModel, 0);
      this.listBinding = new ActionAdapter(listAction, 1);
   }

}
