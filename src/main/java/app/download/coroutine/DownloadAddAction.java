package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DownloadAddAction extends pl.i_2 implements Function2 {
   public final xl.d0_2 itemHolder;
   public final xl.f0_2 indexHolder;
   public final DownloadVM viewModel;

   /**
    * Holders are kept by reference, not by value.
    */
   public DownloadAddAction(DownloadVM viewModel, xl.d0_2 itemHolder, xl.f0_2 indexHolder, nl.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.itemHolder = itemHolder;
      this.indexHolder = indexHolder;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DownloadAddAction)this.l((po.a0_2)scope, (nl.c_2)continuation)).n(Unit.INSTANCE);
   }

   @Override
   public final nl.c_2 l(Object value, nl.c_2 continuation) {
      DownloadVM viewModel = this.viewModel;
      xl.d0_2 itemHolder = this.itemHolder;
      xl.f0_2 indexHolder = this.indexHolder;
      return new DownloadAddAction(viewModel, itemHolder, indexHolder, continuation);
   }

   @Override
   public final Object n(Object result) {
      Object suspended = ol.a_2.COROUTINE_SUSPENDED;
      ag.a_2.p0(result);
      // Both values are read from the holders at run time. Copies made by l share the same holder
      // objects, so whatever was stored before this runs is what gets added.
      this.viewModel.getItems().add(this.itemHolder.n, this.indexHolder.n);
      return Unit.INSTANCE;
   }
}
