package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileTabVM;

import androidx.lifecycle.Observer;

import events.FileChangeEvent;
import events.PermissionCallback;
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
      // Code 0 handles file changes, 1 passes the PermissionCallback to onRecentChanged, and any
      // other value handles scan completion. The value must match the type for the code, or the
      // cast throws.
      switch(this.ctor){
      case 0:
         FileTabVM.onFileEvent(this.viewModel, (FileChangeEvent)value);
         break;
      case 1:
         FileTabVM.onRecentChanged(this.viewModel, (PermissionCallback)value);
         break;
      default:
         FileTabVM.onScanDone(this.viewModel, (ScanDoneEvent)value);
      }

   }
}
