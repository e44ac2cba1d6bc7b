/*
 * Wires the home screen's click bindings to a HomeVM and launches its dialog coroutine. Most
 * bindings wrap a HomeMenuAction carrying the same view model and a distinct code. startLoad is
 * the only method with state: the started flag makes it launch HomeDialogCoroutine at most once
 * per instance.
 */
package app.download.coroutine;

import kotlinx.coroutines.Dispatchers;
import xl.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import com.tools.web.hi.browser.ui.home.tabs.vm.HomeVM;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

public final class HomeBindings extends CallbackHolder {
   public final ActionAdapter bannerBinding;
   public final ValueActionAdapter backBinding;
   public final ActionAdapter searchBinding;
   public final ActionAdapter shortcutBinding;
   public boolean started;
   public final ActionAdapter videoBinding;
   public ZeroArgFunction stateHolder;
   public final ActionAdapter weatherBinding;
   public final HomeVM viewModel;
   public final ActionAdapter newsBinding;
   public final ActionAdapter historyBinding;
   public final ActionAdapter feedBinding;

   public HomeBindings(HomeVM viewModel) {
      super();
      this.viewModel = viewModel;
      // backBinding is the only binding that does not capture viewModel; it wraps a shared static
      // instance.
      androidx.activity.o0_2 backAction = androidx.activity.o0_2.I;
      this.backBinding = new ValueActionAdapter(1, backAction);
      // HomeMenuAction codes as wired: feed 4, news 6, video 2, history 3, search 5, shortcut 1,
      // banner 8, weather 0. No binding here uses code 7.
      HomeMenuAction feedAction = new HomeMenuAction(viewModel, 4);
      this.feedBinding = new ActionAdapter(feedAction, 1);
      HomeMenuAction newsAction = new HomeMenuAction(viewModel, 6);
      this.newsBinding = new ActionAdapter(newsAction, 1);
      HomeMenuAction videoAction = new HomeMenuAction(viewModel, 2);
      this.videoBinding = new ActionAdapter(videoAction, 1);
      HomeMenuAction historyAction = new HomeMenuAction(viewModel, 3);
      this.historyBinding = new ActionAdapter(historyAction, 1);
      HomeMenuAction searchAction = new HomeMenuAction(viewModel, 5);
      this.searchBinding = new ActionAdapter(searchAction, 1);
      HomeMenuAction shortcutAction = new HomeMenuAction(viewModel, 1);
      this.shortcutBinding = new ActionAdapter(shortcutAction, 1);
      HomeMenuAction bannerAction = new HomeMenuAction(viewModel, 8);
      this.bannerBinding = new ActionAdapter(bannerAction, 1);
      HomeMenuAction weatherAction = new HomeMenuAction(viewModel, 0);
      this.weatherBinding = new ActionAdapter(weatherAction, 1);
   }

   public final void startLoad() {
      if (!this.started) {
         // started is set before the launch, so later calls return early even if launching throws.
         this.started = true;
         CoroutineScope scope = this.viewModel.getScope();
         // Passes the view model's scope and Dispatchers.getMain() to CoroutineLauncher.launch,
         // with a new HomeDialogCoroutine built with a null continuation.
         CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new HomeDialogCoroutine(this.viewModel, null), 2);
      }

   }
}
