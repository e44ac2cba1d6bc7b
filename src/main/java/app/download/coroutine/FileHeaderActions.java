/*
 * Zero-argument click action for the file header, whose integer code picks the screen to open.
 * Every code except 2 first checks ViewEventPredictor.ensureStorageDirs. On success it opens
 * FileCategoryActivity with a category number; otherwise it requests storage permission and hands
 * over a FileHeaderFlagSetter. Code 2 opens DownloadActivity with no check. All paths need the
 * parent to yield a BaseActivity and do nothing when it is null.
 */
package app.download.coroutine;

import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.download.DownloadActivity;
import com.tools.web.hi.browser.ui.file.FileCategoryActivity;
import com.tools.web.hi.browser.ui.home.tabs.vm.FileHeaderVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.dialog.BaseActivity;
import app.events.ViewEventPredictor;
import app.media3.ActionFactory;

public final class FileHeaderActions extends Lambda implements Function0 {
   public final int ctor;
   public final FileHeaderVM viewModel;

   public FileHeaderActions(FileHeaderVM viewModel, int ctor) {
      super(0);
      this.ctor = ctor;
      this.viewModel = viewModel;
   }

   @Override
   public Object invoke() {
      // Every branch, default included, calls perform and returns Unit, so the code only matters
      // inside perform.
      switch(this.ctor){
      case 0:
         this.perform();
         return Unit.INSTANCE;
      case 1:
         this.perform();
         return Unit.INSTANCE;
      case 2:
         this.perform();
         return Unit.INSTANCE;
      case 3:
         this.perform();
         return Unit.INSTANCE;
      case 4:
         this.perform();
         return Unit.INSTANCE;
      case 5:
         this.perform();
         return Unit.INSTANCE;
      default:
         this.perform();
      }

      return Unit.INSTANCE;
   }


   /**
    * The labeled block openCategory splits the exits. break openCategory jumps to the
    * FileCategoryActivity call with category set. A plain break, or falling off the switch,
    * reaches the return instead.
    */
   public final void perform() {
      BaseActivity activity;
      byte category;
      openCategory: {
         FileHeaderFlagSetter flagSetter;
         switch(this.ctor){
         // Codes map to categories as 0 to 3, 1 to 2, 3 to 0, 4 to 4, 5 to 1, and any other code
         // to 5. For example, code 4 with storage ready starts FileCategoryActivity with 4.
         case 0:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  // On this path no category screen opens; the setter only refreshes the parent's
                  // data. Its code 0 to 5 follows the order of these cases, not the category
                  // number.
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 0);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.forwardAction, flagSetter);
                  break;
               }

               category = 3;
               break openCategory;
            }
            break;
         case 1:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 1);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.reloadAction, flagSetter);
                  break;
               }

               category = 2;
               break openCategory;
            }
            break;
         case 2:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               // No storage check here: DownloadActivity starts whenever an activity is present.
               DownloadActivity.Companion.start(activity);
            }
            break;
         case 3:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 2);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.categoryZeroAction, flagSetter);
                  break;
               }

               category = 0;
               break openCategory;
            }
            break;
         case 4:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 3);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.categoryFourAction, flagSetter);
                  break;
               }

               category = 4;
               break openCategory;
            }
            break;
         case 5:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 4);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.categoryOneAction, flagSetter);
                  break;
               }

               category = 1;
               break openCategory;
            }
            break;
         // Reached for code 6 and any value outside 0 to 5. With no activity it falls off the end
         // of the switch to the return.
         default:
            activity = this.viewModel.getParent().getBaseActivity();
            if (activity != null) {
               if (!ViewEventPredictor.ensureStorageDirs()) {
                  flagSetter = new FileHeaderFlagSetter(this.viewModel, 5);
                  ViewEventPredictor.requestStoragePermission(activity, ActionFactory.categoryFiveAction, flagSetter);
                  break;
               }

               category = 5;
               break openCategory;
            }
         }

         return;
      }

      // Reached only through break openCategory, so activity is non-null and category is assigned.
      FileCategoryActivity.Companion.start(category, activity);
   }
}
