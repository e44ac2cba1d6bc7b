/*
 * Groups four action adapters built from one view model: clearSearchAction and selectAllAction use
 * HistoryAction kinds 0 and 1, the other two use HistoryMenuAction, which also receives this
 * holder.
 */
package app.browser.listeners;

import com.tools.web.hi.browser.ui.history.HistoryVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import kotlin.jvm.functions.Function0;

public final class HistoryCommands extends CallbackHolder {

    public final ActionAdapter clearSearchAction;
    public final ActionAdapter clearAllAction;
    /**
     * Not set by the constructor, so it stays null until assigned from outside.
     */
    public Function0<androidx.fragment.app.FragmentActivity> callback3;
    public final ActionAdapter selectAllAction;
    public final ActionAdapter cancelSelectionAction;

    public HistoryCommands(HistoryVM vm) {
        this.clearSearchAction = new ActionAdapter(new HistoryAction(vm, 0), 1);
        this.clearAllAction = new ActionAdapter(new HistoryMenuAction(this, vm, 0), 1);
        this.selectAllAction = new ActionAdapter(new HistoryAction(vm, 1), 1);
        this.cancelSelectionAction = new ActionAdapter(new HistoryMenuAction(this, vm, 1), 1);
    }
}
