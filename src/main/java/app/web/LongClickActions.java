/*
 * Builds twelve click adapters for a long-click menu. Each wraps a LongClickAction bound to the
 * same LongClickVM and to its own index from 0 to 11. Each field's number matches the index of the
 * action it holds, so menuActionN runs LongClickAction(vm, N). The second ActionAdapter argument
 * is 1 for every one.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.LongClickVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class LongClickActions extends CallbackHolder {
  public final ActionAdapter menuAction7;
  public final ActionAdapter menuAction4;
  public final ActionAdapter menuAction3;
  public final ActionAdapter menuAction11;
  public final ActionAdapter menuAction5;
  public final ActionAdapter menuAction9;
  public final ActionAdapter menuAction8;
  public final ActionAdapter menuAction6;
  public final ActionAdapter menuAction0;
  public final ActionAdapter menuAction1;
  public final ActionAdapter menuAction10;
  public final ActionAdapter menuAction2;

  /**
   * All twelve adapters share the one vm passed in, and the fields are final. A holder for a
   * different view model needs a new instance.
   */
  public LongClickActions(LongClickVM vm){
    menuAction7 = new ActionAdapter(new LongClickAction(vm,7),1);
    menuAction4 = new ActionAdapter(new LongClickAction(vm,4),1);
    menuAction3 = new ActionAdapter(new LongClickAction(vm,3),1);
    menuAction11 = new ActionAdapter(new LongClickAction(vm,11),1);
    menuAction5 = new ActionAdapter(new LongClickAction(vm,5),1);
    menuAction9 = new ActionAdapter(new LongClickAction(vm,9),1);
    menuAction8 = new ActionAdapter(new LongClickAction(vm,8),1);
    menuAction6 = new ActionAdapter(new LongClickAction(vm,6),1);
    menuAction0 = new ActionAdapter(new LongClickAction(vm,0),1);
    menuAction1 = new ActionAdapter(new LongClickAction(vm,1),1);
    menuAction10 = new ActionAdapter(new LongClickAction(vm,10),1);
    menuAction2 = new ActionAdapter(new LongClickAction(vm,2),1);
  }
}
