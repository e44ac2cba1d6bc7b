package app.download.coroutine;

import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body taking scope and continuation. l makes a fresh copy per start, and n calls
 * refresh once without suspending.
 */
public final class DownloadFileRefreshTask extends pl.i_2 implements Function2 {
   public final DownloadFileItemVM viewModel;

   public DownloadFileRefreshTask(DownloadFileItemVM viewModel, nl.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      // The scope must be a po.a0_2 and the continuation an nl.c_2, or the casts throw.
      return ((DownloadFileRefreshTask)this.l((po.a0_2)scope, (nl.c_2)continuation)).n(Unit.INSTANCE);
   }

   @Override
   public final nl.c_2 l(Object value, nl.c_2 continuation) {
      return new DownloadFileRefreshTask(this.viewModel, continuation);
   }

   @Override
   public final Object n(Object result) {
      Object suspended = ol.a_2.COROUTINE_SUSPENDED;
      ag.a_2.p0(result);
      this.viewModel.refresh();
      return Unit.INSTANCE;
   }
}
