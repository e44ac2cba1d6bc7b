/*
 * Holds the nine click adapters of the tools menu and the callback that closes it. Each adapter
 * wraps a dispatcher or lambda bound to the ToolsDialogVM, to this holder, or to both, with an
 * index that picks its behaviour. Handlers given this holder can reach its other adapters, such as
 * actionItem9, and onDismiss. onAction is null until the dialog sets it, and onDismiss does
 * nothing while it is null.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.ToolsDialogVM;

import app.browser.listeners.ActionDispatcher;
import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ToolsDialogActions extends CallbackHolder {
  public final ValueActionAdapter actionItem1;
  public final ValueActionAdapter actionItem2;
  public final ValueActionAdapter actionItem3;
  public final ActionAdapter actionItem4;
  public final ValueActionAdapter actionItem5;
  public final ActionAdapter actionItem6;
  public final ActionAdapter actionItem7;
  public final ActionAdapter actionItem8;
  public final ActionAdapter actionItem9;

  /** Set by the menu's dialog: closes it. */
  public Function0<Unit> onAction;

  /** An action of the menu is done: the menu closes. */
  public void onDismiss() {
    if (onAction != null) {
      onAction.invoke();
    }
  }

  /**
   * actionItem3 is bound to this holder only, not to the view model. actionItem8, 7 and 4 use
   * ToolsMenuAction modes 0, 1 and 2: bookmark check, bookmarks screen and history screen.
   */
  public ToolsDialogActions(ToolsDialogVM vm) {
    this.actionItem1 = new ValueActionAdapter(1,new ActionDispatcher(vm,24));
    this.actionItem2 = new ValueActionAdapter(1,new ToolbarClickListener(vm,this,0));
    this.actionItem3 = new ValueActionAdapter(1,new ActionDispatcher(this,23));
    this.actionItem4 = new ActionAdapter(new ToolsMenuAction(vm,this,2),1);
    this.actionItem5 = new ValueActionAdapter(1,new ToolbarClickListener(vm,this,1));
    this.actionItem6 = new ActionAdapter(new MenuActionRunnable(vm,0),1);
    this.actionItem7 = new ActionAdapter(new ToolsMenuAction(vm,this,1),1);
    this.actionItem8 = new ActionAdapter(new ToolsMenuAction(vm,this,0),1);
    this.actionItem9 = new ActionAdapter(new MenuActionRunnable(vm,1),1);
  }
}
