/*
 * Shows the already_exists string resource as a toast and then sets the PDF list's refreshing flag
 * to false. These are the same two steps as PdfStopLoadingCoroutine, with no suspension point.
 */
package app.pdf;

import app.billing2.AppUtils;
import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.pdf.PdfFileListVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shows a toast and clears the refreshing flag.
 */
public final class PdfStopLoadingToast extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfFileListVM viewModel;

    public PdfStopLoadingToast(PdfFileListVM pdfFileListVM, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pdfFileListVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PdfStopLoadingToast) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps only the view model, so every run acts on the same list state.
        return new PdfStopLoadingToast(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The message comes first and the flag second, so observers of refreshing see it end after
        // the toast is requested.
        AppUtils.showAppToastRes(R.string.already_exists);
        viewModel.getRefreshing().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
