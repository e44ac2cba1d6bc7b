/*
 * Exposes one sortBinding for a FileBottomVM: an ActionAdapter around ActionTask code 10, which
 * keeps the view model.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileBottomVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class FileBottomBindings extends CallbackHolder {
   public final ActionAdapter sortBinding;

   public FileBottomBindings(FileBottomVM viewModel) {
      ActionTask sortAction = new ActionTask(viewModel, 10);
      this.sortBinding = new ActionAdapter(sortAction, 1);
   }
}
