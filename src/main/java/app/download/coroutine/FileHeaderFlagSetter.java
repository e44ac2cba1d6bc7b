/*
 * Callback handed to the storage permission request by FileHeaderActions. Whatever its code or the
 * Boolean it receives, it asks the header's parent to refresh its data with false.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FileHeaderFlagSetter extends Lambda implements Function1 {
   public final int arity;
   public final FileHeaderVM viewModel;

   public FileHeaderFlagSetter(FileHeaderVM viewModel, int arity) {
      super(1);
      this.arity = arity;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke(Object value) {
      // Unboxing needs a Boolean: null throws NullPointerException and any other type throws
      // ClassCastException, before any branch runs.
      boolean granted = ((Boolean)value).booleanValue();
      switch(this.arity){
      case 0:
      default:
         this.invoke(granted);
         return Unit.INSTANCE;
      case 1:
         this.invoke(granted);
         return Unit.INSTANCE;
      case 2:
         this.invoke(granted);
         return Unit.INSTANCE;
      case 3:
         this.invoke(granted);
         return Unit.INSTANCE;
      case 4:
         this.invoke(granted);
         return Unit.INSTANCE;
      case 5:
         this.invoke(granted);
         return Unit.INSTANCE;
      }
   }

   /**
    * granted is not read, so a denial triggers the same refreshData(false) call as a grant. Every
    * code, 0 through 5 and beyond, takes that one action.
    */
   public final void invoke(boolean granted) {
      switch(this.arity){
      case 0:
         this.viewModel.getParent().refreshData(false);
         break;
      case 1:
         this.viewModel.getParent().refreshData(false);
         break;
      case 2:
         this.viewModel.getParent().refreshData(false);
         break;
      case 3:
         this.viewModel.getParent().refreshData(false);
         break;
      case 4:
         this.viewModel.getParent().refreshData(false);
         break;
      default:
         this.viewModel.getParent().refreshData(false);
      }

   }
}
