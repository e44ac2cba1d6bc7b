/*
 * Coroutine body for the PDF list that sets refreshing to false and then starts a new asynchronous
 * file load. create rebuilds it around the same view model for each run.
 */
package app.pdf;

import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Clears the refreshing flag and reloads the file list.
 */
public final class PdfReloadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfFileListVM viewModel;

    public PdfReloadCoroutine(PdfFileListVM pdfFileListVM, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pdfFileListVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Makes a new instance for the given continuation and runs its body right away with Unit.
        return ((PdfReloadCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfReloadCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        PdfFileListVM pdfFileListVM = viewModel;
        // Observers see refreshing end before the new load is requested.
        pdfFileListVM.getRefreshing().setValue(Boolean.FALSE);
        pdfFileListVM.loadFilesAsync();
        return Unit.INSTANCE;
    }
}
