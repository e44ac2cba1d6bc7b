/*
 * Builds the camera view model's nine click commands, each an ActionAdapter over a
 * CameraClickAction bound to the same view model and picking its behaviour by the integer passed
 * in.
 */
package app.camera;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import com.tools.web.hi.browser.ui.translate.camera.CameraVM;

public final class CameraVMCommands extends CallbackHolder {
   public final ActionAdapter cmdEight;
   public final ActionAdapter cmdFive;
   public final ActionAdapter cmdFour;
   public final ActionAdapter cmdNine;
   public final ActionAdapter cmdOne;
   public final ActionAdapter cmdSeven;
   public final ActionAdapter cmdSix;
   public final ActionAdapter cmdThree;
   public final ActionAdapter cmdTwo;

   /**
    * The field names do not follow the variant numbers: cmdOne uses 4, cmdTwo 6, cmdThree 2,
    * cmdFour 1, cmdFive 8, cmdSix 7, cmdSeven 3, cmdEight 5 and cmdNine 0, so check the number,
    * not the name, before rewiring a button.
    */
   public CameraVMCommands(CameraVM vm) {
      CameraClickAction actionOne = new CameraClickAction(vm, 4);
      this.cmdOne = new ActionAdapter(actionOne, 1);
      CameraClickAction actionTwo = new CameraClickAction(vm, 6);
      this.cmdTwo = new ActionAdapter(actionTwo, 1);
      CameraClickAction actionThree = new CameraClickAction(vm, 2);
      this.cmdThree = new ActionAdapter(actionThree, 1);
      CameraClickAction actionFour = new CameraClickAction(vm, 1);
      this.cmdFour = new ActionAdapter(actionFour, 1);
      CameraClickAction actionFive = new CameraClickAction(vm, 8);
      this.cmdFive = new ActionAdapter(actionFive, 1);
      CameraClickAction actionSix = new CameraClickAction(vm, 7);
      this.cmdSix = new ActionAdapter(actionSix, 1);
      CameraClickAction actionSeven = new CameraClickAction(vm, 3);
      this.cmdSeven = new ActionAdapter(actionSeven, 1);
      CameraClickAction actionEight = new CameraClickAction(vm, 5);
      this.cmdEight = new ActionAdapter(actionEight, 1);
      CameraClickAction actionNine = new CameraClickAction(vm, 0);
      this.cmdNine = new ActionAdapter(actionNine, 1);
   }
}
