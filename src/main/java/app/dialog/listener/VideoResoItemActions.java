/*
 * Gives a resolution row one bound action. The constructor wraps the row's view model in an
 * ActionDispatcher with id 27 and keeps it, inside an ActionAdapter, in $action.
 */
package app.dialog.listener;

import com.tools.web.hi.browser.ui.download.VideoResoItemVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.flow.ActionDispatcher;

public final class VideoResoItemActions extends CallbackHolder {
  public final ActionAdapter $action;
  
  public VideoResoItemActions(final VideoResoItemVM $item) {
    super();
    ActionDispatcher value;
    ActionAdapter actionAdapter;
    value = new ActionDispatcher((Object)$item, 27);
    actionAdapter = new ActionAdapter(value, 1);
    this.$action = actionAdapter;
  }
}
