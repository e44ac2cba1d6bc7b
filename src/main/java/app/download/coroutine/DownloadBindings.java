/*
 * Builds the click and value bindings for a DownloadVM screen. Most entries are an ActionAdapter
 * around a DownloadBatchAction that carries the same view model and a distinct integer code.
 * Selection goes through an ActionDispatcher with code 6 inside a ValueActionAdapter, and the
 * remove binding uses DownloadHeadClearAction instead.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import app.browser.listeners.ActionDispatcher;
import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.OneArgFunction;
import app.prefs.CaseFunction;

public final class DownloadBindings extends CallbackHolder {
   public final ActionAdapter deleteBinding;
   public final ActionAdapter openBinding;
   public OneArgFunction stateHolder;
   public final ActionAdapter removeBinding;
   public final ValueActionAdapter selectionBinding;
   public final ActionAdapter subtitleBinding;
   public final ActionAdapter shareBinding;
   public final ActionAdapter titleBinding;

   public DownloadBindings(DownloadVM viewModel) {
      // Codes as wired: title 1, subtitle 0, open 3, share 4, delete 2. DownloadBatchAction
      // receives nothing else that tells these apart, so swapping two codes swaps what the
      // bindings do.
      DownloadBatchAction titleAction = new DownloadBatchAction(viewModel, 1);
      this.titleBinding = new ActionAdapter(titleAction, 1);
      DownloadBatchAction subtitleAction = new DownloadBatchAction(viewModel, 0);
      this.subtitleBinding = new ActionAdapter(subtitleAction, 1);
      ActionDispatcher selectionAction = new ActionDispatcher(viewModel, 6);
      this.selectionBinding = new ValueActionAdapter(1, selectionAction);
      // The head button beside the link input empties that input.
      DownloadHeadClearAction removeAction = new DownloadHeadClearAction(viewModel);
      this.removeBinding = new ActionAdapter(removeAction, 1);
      DownloadBatchAction openAction = new DownloadBatchAction(viewModel, 3);
      this.openBinding = new ActionAdapter(openAction, 1);
      DownloadBatchAction shareAction = new DownloadBatchAction(viewModel, 4);
      this.shareBinding = new ActionAdapter(shareAction, 1);
      DownloadBatchAction deleteAction = new DownloadBatchAction(viewModel, 2);
      this.deleteBinding = new ActionAdapter(deleteAction, 1);
   }

}
