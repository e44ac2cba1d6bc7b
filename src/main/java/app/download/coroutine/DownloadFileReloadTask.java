package app.download.coroutine;

import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Same steps as DownloadFileRefreshTask: each start gets a fresh copy, and n calls refresh once
 * and returns.
 */
public final class DownloadFileReloadTask extends pl.i_2 implements Function2 {
   public final DownloadFileItemVM viewModel;

   public DownloadFileReloadTask(DownloadFileItemVM viewModel, nl.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DownloadFileReloadTask)this.l((po.a0_2)scope, (nl.c_2)continuation)).n(Unit.INSTANCE);
   }

   @Override
   public final nl.c_2 l(Object value, nl.c_2 continuation) {
      return new DownloadFileReloadTask(this.viewModel, continuation);
   }

   @Override
   public final Object n(Object result) {
      Object suspended = ol.a_2.COROUTINE_SUSPENDED;
      ag.a_2.p0(result);
      this.viewModel.refresh();
      return Unit.INSTANCE;
   }
}
