package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.DownloadVM;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.common.bind.DiffObservableList;

/**
 * Pushes the holder's current list into the view model's diffing list.
 */
public final class DownloadListUpdater extends pl.i_2 implements Function2 {
   public final xl.f0_2 listHolder;
   public final DownloadVM viewModel;

   public DownloadListUpdater(DownloadVM viewModel, xl.f0_2 listHolder, nl.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.listHolder = listHolder;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((DownloadListUpdater)this.l((po.a0_2)scope, (nl.c_2)continuation)).n(Unit.INSTANCE);
   }

   @Override
   public final nl.c_2 l(Object value, nl.c_2 continuation) {
      return new DownloadListUpdater(this.viewModel, this.listHolder, continuation);
   }

   @Override
   public final Object n(Object result) {
      Object suspended = ol.a_2.COROUTINE_SUSPENDED;
      ag.a_2.p0(result);
      DiffObservableList items = this.viewModel.getItems();
      // The list is read from the holder when the body runs, not at construction. Copies made by l
      // share this holder.
      List list = (List)this.listHolder.n;
      items.update(list, false);
      return Unit.INSTANCE;
   }
}
