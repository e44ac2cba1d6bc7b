package app.web;

import com.tools.web.hi.browser.ui.web.WebVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.OneArgFunction;
import app.dialog.ZeroArgFunction;
import app.media3.ActionFactory;

/**
 * Holds the download and queue adapters. The slot fields start as null and are not set here.
 */
public final class WebMenuActions extends CallbackHolder {

  public ZeroArgFunction slot1;
  public OneArgFunction slot2;
  public OneArgFunction slot3;
  public OneArgFunction slot4;
  public OneArgFunction slot5;

  public final ActionAdapter downloadAction;
  public final ActionAdapter queueAction;

  public WebMenuActions(WebVM vm){
    // Mode 0 of WebMenuAction2 opens the downloads screen.
    downloadAction = new ActionAdapter(new WebMenuAction2(vm,0),1);
    queueAction = new ActionAdapter(ActionFactory.goForwardAction,1);
  }
}
