/*
 * Creates one ActionAdapter per header entry, each around a FileHeaderActions with its own code.
 */
package app.download.coroutine;

import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class FileHeaderBindings extends CallbackHolder {
   public final ActionAdapter fileCopyBinding;
   public final ActionAdapter fileDeleteBinding;
   public final ActionAdapter fileFolderBinding;
   public final ActionAdapter fileInfoBinding;
   public final ActionAdapter fileMoveBinding;
   public final ActionAdapter fileOpenBinding;
   public final ActionAdapter fileRenameBinding;

   /**
    * Bindings and their targets as wired: open code 2 (DownloadActivity), folder 3 (category 0),
    * delete 5 (category 1), rename 0 (category 3), move 4 (category 4), copy 1 (category 2), info
    * 6 (default case, category 5). Changing a code here changes the screen that binding opens.
    */
   public FileHeaderBindings(FileHeaderVM viewModel) {
      FileHeaderActions openAction = new FileHeaderActions(viewModel, 2);
      this.fileOpenBinding = new ActionAdapter(openAction, 1);
      FileHeaderActions folderAction = new FileHeaderActions(viewModel, 3);
      this.fileFolderBinding = new ActionAdapter(folderAction, 1);
      FileHeaderActions deleteAction = new FileHeaderActions(viewModel, 5);
      this.fileDeleteBinding = new ActionAdapter(deleteAction, 1);
      FileHeaderActions renameAction = new FileHeaderActions(viewModel, 0);
      this.fileRenameBinding = new ActionAdapter(renameAction, 1);
      FileHeaderActions moveAction = new FileHeaderActions(viewModel, 4);
      this.fileMoveBinding = new ActionAdapter(moveAction, 1);
      FileHeaderActions copyAction = new FileHeaderActions(viewModel, 1);
      this.fileCopyBinding = new ActionAdapter(copyAction, 1);
      FileHeaderActions infoAction = new FileHeaderActions(viewModel, 6);
      this.fileInfoBinding = new ActionAdapter(infoAction, 1);
   }
}
