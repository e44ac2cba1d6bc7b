/*
 * Puts a chosen PDF file into the reader view model and shows the file's name as the screen title.
 * It is a coroutine body that create rebuilds around the same view model and file.
 */
package app.pdf;

import com.tools.web.hi.browser.ui.pdf.PdfReaderVM;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;

/**
 * Stores the opened file in the reader and shows its name as title.
 */
public final class PdfOpenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PdfReaderVM viewModel;
    public final File file;

    public PdfOpenCoroutine(PdfReaderVM pdfReaderVM, File file, Continuation continuation) {
        super(2, continuation);
        this.viewModel = pdfReaderVM;
        this.file = file;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a fresh instance bound to the given continuation and runs its body at once with
        // Unit.
        return ((PdfOpenCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PdfOpenCoroutine(viewModel, file, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        PdfReaderVM pdfReaderVM = viewModel;
        File file = this.file;
        // The file is stored before the title changes; the title is the last path segment, so
        // /x/report.pdf shows report.pdf.
        pdfReaderVM.setPdfFile(file);
        pdfReaderVM.getTitle().setValue(file.getName());
        return Unit.INSTANCE;
    }
}
