package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FileTabListUpdater extends pl.i_2 implements Function2 {
   public final FileTabVM viewModel;
   /**
    * The list captured at construction is the one pushed. Copies made by l share it.
    */
   public final ArrayList items;

   public FileTabListUpdater(FileTabVM viewModel, ArrayList items, nl.c_2 continuation) {
      super(2, continuation);
      this.viewModel = viewModel;
      this.items = items;
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      return ((FileTabListUpdater)this.l((po.a0_2)scope, (nl.c_2)continuation)).n(Unit.INSTANCE);
   }

   @Override
   public final nl.c_2 l(Object value, nl.c_2 continuation) {
      FileTabVM viewModel = this.viewModel;
      ArrayList items = this.items;
      return new FileTabListUpdater(viewModel, items, continuation);
   }

   @Override
   public final Object n(Object result) {
      Object suspended = ol.a_2.COROUTINE_SUSPENDED;
      ag.a_2.p0(result);
      FileTabVM viewModel = this.viewModel;
      // The list is updated before loading is set to false, so anything watching loading sees it
      // cleared only once the new items are in.
      viewModel.getItemList().update(this.items, false);
      viewModel.getLoading().l(Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
