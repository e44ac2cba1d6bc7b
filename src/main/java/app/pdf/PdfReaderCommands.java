/*
 * Wraps the reader screen's actions in adapters, once per view model. addRecentAction runs the
 * kind 1 branch that shares the open file, resetFlagAction runs the kind 0 flag reset, and
 * dismissAction wraps an ActionDispatcher built with code 12.
 */
package app.pdf;

import app.browser.listeners.ActionDispatcher;
import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM;

/**
 * Command bindings of the PDF reader screen.
 */
public final class PdfReaderCommands {

    public final ActionAdapter addRecentAction;
    public final ValueActionAdapter dismissAction;
    public final ActionAdapter resetFlagAction;

    public PdfReaderCommands(PdfReaderVM viewModel) {
        PdfReaderAction addRecent = new PdfReaderAction(viewModel, 1);
        this.addRecentAction = new ActionAdapter(addRecent, 1);
        ActionDispatcher dismiss = new ActionDispatcher(viewModel, 12);
        this.dismissAction = new ValueActionAdapter(1, dismiss);
        PdfReaderAction resetFlag = new PdfReaderAction(viewModel, 0);
        this.resetFlagAction = new ActionAdapter(resetFlag, 1);
    }
}
