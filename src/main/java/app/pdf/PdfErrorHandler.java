package app.pdf;

import app.lanvinia.ErrorLogger;

import kotlinx.coroutines.CoroutineExceptionHandler;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine exception handler that clears the loading-more flag unless silent,
 * then forwards the error.
 */
public final class PdfErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final boolean silent;
    public final PdfFileListVM viewModel;

    public PdfErrorHandler(boolean z, PdfFileListVM pdfFileListVM) {
        super(CoroutineExceptionHandler.Key);
        this.silent = z;
        this.viewModel = pdfFileListVM;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable th) {
        // A silent handler leaves loadingMore untouched. postValue lets the reset run from
        // whatever thread the coroutine failed on.
        if (!this.silent) {
            this.viewModel.getLoadingMore().postValue(Boolean.FALSE);
        }
        // The error is always logged (ErrorLogger), silent or not.
        ErrorLogger.log(th);
    }
}
