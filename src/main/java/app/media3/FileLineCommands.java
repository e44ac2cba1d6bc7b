/*
 * Wraps a FileLineVM's two handlers in binding adapters: an ActionTask of kind 1 becomes
 * renameCommand and a ViewCallback of kind 24 becomes deleteCommand.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.FileLineVM;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import app.dialog.CallbackHolder;
import app.ui.handlers.ViewCallback;

public final class FileLineCommands extends CallbackHolder {

    public final ActionAdapter renameCommand;
    public final ValueActionAdapter deleteCommand;

    public FileLineCommands(FileLineVM fileLineVM) {
        ActionTask onClick = new ActionTask(fileLineVM, 1);
        this.renameCommand = new ActionAdapter(onClick, 1);
        ViewCallback onLongClick = new ViewCallback(fileLineVM, 24);
        this.deleteCommand = new ValueActionAdapter(1, onLongClick);
    }
}
