package app.web;

import com.tools.web.hi.browser.ui.web.WebVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;
import app.media3.ActionFactory;

/**
 * Holds the download and queue adapters. The slot fields start as null and are not set here.
 */
public final class WebMenuActions extends CallbackHolder {

  public ZeroArgFunction slot1;
  public ZeroArgFunction slot2;
  public ZeroArgFunction slot3;
  public ZeroArgFunction slot4;
  public ZeroArgFunction slot5;

  public final ActionAdapter downloadAction;
  public final ActionAdapter queueAction;

  /*
   * The browser toolbar's clicks under the names WebFragmentBindingImpl reads. WebViewActivity hands
   * its five actions over as adapter1 to adapter5 (reload, tools menu, tab switcher, home, search
   * with the page's address); the constructor sets the two this holder makes itself (the
   * downloads screen and forward in the page's history).
   */
  public ActionAdapter tabsAction;
  public ActionAdapter statAction;
  public ActionAdapter menuAction;
  public ActionAdapter addressBarAction;
  public ActionAdapter qrAction;
  public ActionAdapter trailingAction;
  public ActionAdapter panelAction;

  /** Reload the page (ActionFactory.reloadPageAction): the trailing button. */
  public ActionAdapter getAdapter1() { return trailingAction; }
  public void setAdapter1(ActionAdapter action) { slot1 = action; trailingAction = action; }

  /** The tools menu (WebMenuAction 0): the menu button. */
  public ActionAdapter getAdapter2() { return menuAction; }
  public void setAdapter2(ActionAdapter action) { slot2 = action; menuAction = action; }

  /** The tab switcher (WebMenuAction 1): the tabs button. */
  public ActionAdapter getAdapter3() { return tabsAction; }
  public void setAdapter3(ActionAdapter action) { slot3 = action; tabsAction = action; }

  /** Home (WebMenuAction 2): the button the binding calls qrButton. */
  public ActionAdapter getAdapter4() { return qrAction; }
  public void setAdapter4(ActionAdapter action) { slot4 = action; qrAction = action; }

  /** The search screen with the page's address (WebMenuAction 3): the address bar. */
  public ActionAdapter getAdapter5() { return addressBarAction; }
  public void setAdapter5(ActionAdapter action) { slot5 = action; addressBarAction = action; }

  public WebMenuActions(WebVM vm){
    // Mode 0 of WebMenuAction2 opens the downloads screen.
    downloadAction = new ActionAdapter(new WebMenuAction2(vm,0),1);
    queueAction = new ActionAdapter(ActionFactory.goForwardAction,1);
    // The download count button opens the downloads screen; the panel steps forward.
    statAction = downloadAction;
    panelAction = queueAction;
  }
}
