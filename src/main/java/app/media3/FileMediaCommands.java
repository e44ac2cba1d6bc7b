/*
 * Wraps a FileMediaVM's handlers for data binding: an ActionTask of kind 2 goes in an
 * ActionAdapter, and a ViewCallback of kind 25 goes in a FunctionDelegate. Both are built once in
 * the constructor, and the getters return the same objects every time.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.FileMediaVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.dialog.FunctionDelegate;
import app.ui.handlers.ViewCallback;

public final class FileMediaCommands extends CallbackHolder {

    public final ActionAdapter countCommand;
    public final FunctionDelegate playCommand;

    public FileMediaCommands(FileMediaVM fileMediaVM) {
        ActionTask onClick = new ActionTask(fileMediaVM, 2);
        this.countCommand = new ActionAdapter(onClick, 1);
        ViewCallback onClick2 = new ViewCallback(fileMediaVM, 25);
        this.playCommand = new FunctionDelegate(onClick2);
    }

    /** The row's tap (open) and long press under the names its generated binding (FileMediaItemBinding) reads. */
    public ActionAdapter getClick() {
        return countCommand;
    }

    public FunctionDelegate getLongClick() {
        return playCommand;
    }
}
