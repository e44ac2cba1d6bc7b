package app.pdf;

import app.common.bind.ActionAdapter;
import app.common.bind.ValueActionAdapter;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

/**
 * Command bindings of the PDF file list screen.
 */
public final class PdfListCommands {

    public final ActionAdapter clearQueryAction;
    public final ActionAdapter storagePermissionAction;
    public final ValueActionAdapter permissionRequest;
    public final ActionAdapter toggleSelectAction;
    public final ActionAdapter sortAction;
    public final ActionAdapter filterAction;
    public final ActionAdapter reloadAction;

    /**
     * Each kind must match a case in PdfListAction: 1 clears the keyword, 4 checks storage, 5
     * toggles searching, 6 refreshes selection, 7 shares and 2 shows delete-all.
     */
    public PdfListCommands(PdfFileListVM vm) {
        PdfListAction pdfListAction = new PdfListAction(vm, 1);
        this.clearQueryAction = new ActionAdapter(pdfListAction, 1);
        PdfListAction pdfListAction2 = new PdfListAction(vm, 4);
        this.storagePermissionAction = new ActionAdapter(pdfListAction2, 1);
        PdfFileListCallback pdfFileListCallback = new PdfFileListCallback(vm, 4);
        // Callback kind 4 is wrapped as an action that takes a value.
        this.permissionRequest = new ValueActionAdapter(1, pdfFileListCallback);
        PdfListAction pdfListAction3 = new PdfListAction(vm, 5);
        this.toggleSelectAction = new ActionAdapter(pdfListAction3, 1);
        PdfListAction pdfListAction4 = new PdfListAction(vm, 6);
        this.sortAction = new ActionAdapter(pdfListAction4, 1);
        PdfListAction pdfListAction5 = new PdfListAction(vm, 7);
        this.filterAction = new ActionAdapter(pdfListAction5, 1);
        PdfListAction pdfListAction6 = new PdfListAction(vm, 2);
        this.reloadAction = new ActionAdapter(pdfListAction6, 1);
        this.selectAllAction = sortAction;
        this.moreAction = toggleSelectAction;
        this.selectionPrimaryAction = filterAction;
        this.selectionSecondaryAction = reloadAction;
    }

    /*
     * The commands under the names the screen's generated binding (PdfFileListBindingImpl) reads:
     * the back icon refreshes the selection (kind 6), the more icon toggles searching (kind 5),
     * the selection bar's two texts share (kind 7) and delete (kind 2) the checked files.
     */
    public final ActionAdapter selectAllAction;
    public final ActionAdapter moreAction;
    public final ActionAdapter selectionPrimaryAction;
    public final ActionAdapter selectionSecondaryAction;
}
