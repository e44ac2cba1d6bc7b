/*
 * Runs one of nine view-model actions on the PDF file list, chosen by the kind fixed at
 * construction. invoke is the Function0 entry point and only hands off to invokeAction, returning
 * Unit for every kind. Kind 4 is the only branch that builds further actions. When storage
 * directories are not ready, it asks for permission and passes a kind 3 action and a kind 5
 * PdfFileListCallback, which both lead back into the same view model.
 */
package app.pdf;

import app.dialog.BaseActivity;
import app.events.ViewEventPredictor;
import kotlin.jvm.internal.Lambda;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the PDF file list screen, selected by {@code kind}.
 */
public final class PdfListAction extends Lambda implements Function0 {
    public final int kind;
    public final PdfFileListVM viewModel;

    @Override
    public final Object invoke() {
        // Every case, default included, makes the same call; invokeAction reads the kind again to
        // pick the work.
        switch (kind) {
            case 0:
                invokeAction();
                return Unit.INSTANCE;
            case 1:
                invokeAction();
                return Unit.INSTANCE;
            case 2:
                invokeAction();
                return Unit.INSTANCE;
            case 3:
                invokeAction();
                return Unit.INSTANCE;
            case 4:
                invokeAction();
                return Unit.INSTANCE;
            case 5:
                invokeAction();
                return Unit.INSTANCE;
            case 6:
                invokeAction();
                return Unit.INSTANCE;
            case 7:
                invokeAction();
                return Unit.INSTANCE;
            default:
                invokeAction();
                return Unit.INSTANCE;
        }
    }

    public final void invokeAction() {
        int i = kind;
        PdfFileListVM vm = viewModel;
        switch (i) {
            case 0:
                // The edit mode and searching values are unboxed directly, so they must hold a
                // non-null Boolean here.
                if (((Boolean) vm.getEditMode().getValue()).booleanValue()) {
                    vm.getEditMode().setValue(false);
                }
                if (((Boolean) vm.getSearching().getValue()).booleanValue()) {
                    // The keyword is emptied before searching is switched off, and the banner is
                    // updated only after both resets.
                    vm.getSearchKeyword().setValue("");
                    vm.getSearching().setValue(false);
                }
                PdfFileListVM.updateBannerState(vm);
                return;
            case 1:
                vm.getSearchKeyword().setValue("");
                return;
            case 2:
                vm.showDeleteAllDialog();
                return;
            case 3:
                PdfFileListVM.updateStorageState(vm);
                return;
            case 4:
                // With no activity attached the action does nothing, because the permission
                // request takes the activity as an argument.
                BaseActivity activity = vm.getBaseActivity();
                if (activity != null) {
                    if (!ViewEventPredictor.ensureStorageDirs()) {
                        PdfFileListCallback pdfFileListCallback = new PdfFileListCallback(vm, 5);
                        ViewEventPredictor.requestStoragePermission(
                                activity,
                                new PdfListAction(vm, 3),
                                pdfFileListCallback);
                        return;
                    }
                    // Storage directories are ready, so the storage state is refreshed and then
                    // the file list starts loading.
                    PdfFileListVM.updateStorageState(vm);
                    vm.loadFilesAsync();
                    return;
                }
                return;
            case 5:
                // Flips searching, so false becomes true and true becomes false; the current value
                // must not be null.
                vm.getSearching().setValue(!((Boolean) vm.getSearching().getValue()).booleanValue());
                return;
            case 6:
                vm.refreshSelection();
                return;
            case 7:
                vm.shareFiles();
                return;
            // Kind 8, and any other value outside 0 to 7, reloads the files.
            default:
                vm.loadFilesAsync();
                return;
        }
    }

    public PdfListAction(PdfFileListVM pdfFileListVM, int i) {
        super(0);
        this.kind = i;
        this.viewModel = pdfFileListVM;
    }
}
