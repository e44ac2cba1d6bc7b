/*
 * Wraps two camera dialog actions in ActionAdapters: leftCommand logs the input side (variant 1)
 * and rightCommand the result side (variant 0), both on the same view model.
 */
package app.camera;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import com.tools.web.hi.browser.ui.translate.camera.CameraDlgVM;

public final class CameraDlgCommands extends CallbackHolder {
   public final ActionAdapter leftCommand;
   public final ActionAdapter rightCommand;

   public CameraDlgCommands(CameraDlgVM vm) {
      CameraDlgAction inputAction = new CameraDlgAction(vm, 1);
      this.leftCommand = new ActionAdapter(inputAction, 1);
      CameraDlgAction resultAction = new CameraDlgAction(vm, 0);
      this.rightCommand = new ActionAdapter(resultAction, 1);
   }
}
