/*
 * Binds a FileRecentItemVM's sort to ActionTask code 11 and its item click to ActionDispatcher
 * code 8. The click is wrapped in a ValueActionAdapter rather than an ActionAdapter.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileRecentItemVM;

import app.browser.listeners.ActionDispatcher;
import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class FileRecentBindings extends CallbackHolder {
   public final ValueActionAdapter clickBinding;
   public final ActionAdapter sortBinding;

   public FileRecentBindings(FileRecentItemVM viewModel) {
      ActionTask sortAction = new ActionTask(viewModel, 11);
      this.sortBinding = new ActionAdapter(sortAction, 1);
      ActionDispatcher clickAction = new ActionDispatcher(viewModel, 8);
      this.clickBinding = new ValueActionAdapter(1, clickAction);
   }
}
