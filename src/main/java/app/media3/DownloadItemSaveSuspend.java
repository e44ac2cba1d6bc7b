package app.media3;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;

/**
 * Coroutine body that writes the view model's download entity to the database.
 */
public final class DownloadItemSaveSuspend extends SuspendLambdaBase implements Function2 {
    public final DownloadFileItemVM vm;

    public DownloadItemSaveSuspend(DownloadFileItemVM downloadFileItemVM, Continuation2 continuation) {
        super(2, continuation);
        this.vm = downloadFileItemVM;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Each invocation builds a new instance bound to the given continuation, then runs the
        // body at once.
        return ((DownloadItemSaveSuspend) create((CoroutineScope) p0, (Continuation2) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object p0, Continuation2 continuation) {
        DownloadFileItemVM downloadFileItemVM = this.vm;
        DownloadItemSaveSuspend downloadItemSaveSuspend = new DownloadItemSaveSuspend(downloadFileItemVM, continuation);
        return downloadItemSaveSuspend;
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        // The entity is read from the view model when the body runs, not when the lambda was
        // created.
        BrowserDB.Companion.getDatabase().getDownloadDao().insertTask(this.vm.getEntity());
        return Unit.INSTANCE;
    }
}
