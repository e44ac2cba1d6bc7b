/*
 * Performs the two reader-screen actions of PdfReaderVM picked by kind: kind 0 switches a flag
 * off, and every other kind shares the open PDF. invoke only forwards to invokeAction.
 */
package app.pdf;

import app.dialog.BaseActivity;
import kotlin.jvm.internal.Lambda;
import app.media3.MediaFileScanner;
import com.tools.web.hi.browser.ui.pdf.PdfReaderVM;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Actions of the PDF reader screen, selected by {@code kind}.
 */
public final class PdfReaderAction extends Lambda implements Function0 {
    public final int kind;
    public final PdfReaderVM viewModel;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                invokeAction();
                return Unit.INSTANCE;
            default:
                invokeAction();
                return Unit.INSTANCE;
        }
    }

    public final void invokeAction() {
        int i = kind;
        PdfReaderVM pdfReaderVM = viewModel;
        switch (i) {
            case 0:
                // Acts only while the flag is on, then clears it both in the view model and in its
                // observable flagState so the two stay in step. If the flag is already off,
                // nothing changes.
                if (PdfReaderVM.isFlagEnabled(pdfReaderVM)) {
                    PdfReaderVM.setFlag(pdfReaderVM, false);
                    pdfReaderVM.getFlagState().setValue(false);
                    return;
                }
                return;
            default:
                BaseActivity activity = pdfReaderVM.getBaseActivity();
                if (activity != null) {
                    // Shares only when an activity is attached and a file is open; if either is
                    // missing the action does nothing. The path is sent as a one-element list.
                    File file = pdfReaderVM.getPdfFile();
                    String str = null;
                    if (file != null) {
                        str = file.getPath();
                    }
                    if (str != null) {
                        MediaFileScanner mediaFileScanner = MediaFileScanner.instance;
                        MediaFileScanner.shareFiles(activity, kotlin.collections.CollectionsKt.listOf(str));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public PdfReaderAction(PdfReaderVM pdfReaderVM, int i) {
        super(0);
        this.kind = i;
        this.viewModel = pdfReaderVM;
    }
}
