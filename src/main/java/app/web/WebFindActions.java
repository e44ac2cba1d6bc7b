/*
 * Holds the find-in-page bar's three click adapters, each a WebMenuAction2 on the given WebVM:
 * mode 1 clears matches, 3 finds backward and 2 finds forward.
 */
package app.web;

import com.tools.web.hi.browser.ui.web.WebVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class WebFindActions extends CallbackHolder {
  public final ActionAdapter clearMatchesAction;
  public final ActionAdapter findPreviousAction;
  public final ActionAdapter findNextAction;

  public WebFindActions(WebVM vm){
    clearMatchesAction = new ActionAdapter(new WebMenuAction2(vm,1),1);
    findPreviousAction = new ActionAdapter(new WebMenuAction2(vm,3),1);
    findNextAction = new ActionAdapter(new WebMenuAction2(vm,2),1);
  }
}
