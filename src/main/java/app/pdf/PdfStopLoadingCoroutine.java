/*
 * Coroutine body for the PDF list that shows the already_exists string as a toast and then sets
 * refreshing to false, with no suspension point. PdfStopLoadingToast performs the same two steps.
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
public final class PdfStopLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfFileListVM viewModel;

    public PdfStopLoadingCoroutine(PdfFileListVM pdfFileListVM, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pdfFileListVM;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call goes through create, so every new instance reuses the same view model.
        return ((PdfStopLoadingCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfStopLoadingCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // The toast is requested first and the flag is cleared after it, so refreshing ends once
        // the message is shown.
        AppUtils.showAppToastRes(R.string.already_exists);
        viewModel.getRefreshing().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
