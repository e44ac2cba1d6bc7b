package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

import androidx.lifecycle.Observer;

import events.RecentAddedEvent;
import events.RecentUpdatedEvent;
import events.ScanDoneEvent;

public final class FileTabObserver implements Observer {
   public final FileTabVM viewModel;
   public final int ctor;

   public FileTabObserver(FileTabVM viewModel, int ctor) {
      this.ctor = ctor;
      this.viewModel = viewModel;
   }

   @Override
   public final void onChanged(Object value) {
      // Code 0 handles scan completion, 1 recent files that changed, and any other value a file
      // added to the recent ones (as FileTabVM subscribes them). The value must match the type for the code, or the
      // cast throws.
      switch(this.ctor){
      case 0:
         FileTabVM.onScanDone(this.viewModel, (ScanDoneEvent)value);
         break;
      case 1:
         FileTabVM.onRecentChanged(this.viewModel, (RecentUpdatedEvent)value);
         break;
      default:
         FileTabVM.onRecentAdded(this.viewModel, (RecentAddedEvent)value);
      }

   }
}
