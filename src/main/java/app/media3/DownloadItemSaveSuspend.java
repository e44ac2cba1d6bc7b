/*
 * Coroutine body that writes one download item's entity into the app database through the download
 * DAO. create binds the item view model to a new continuation, and invoke runs that copy at once.
 * The body never suspends and returns Unit.
 */
package app.media3;

import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.DownloadFileItemVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class DownloadItemSaveSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DownloadFileItemVM vm;

    public DownloadItemSaveSuspend(DownloadFileItemVM downloadFileItemVM, Continuation continuation) {
        super(2, continuation);
        this.vm = downloadFileItemVM;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((DownloadItemSaveSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        DownloadFileItemVM downloadFileItemVM = this.vm;
        return new DownloadItemSaveSuspend(downloadFileItemVM, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        // The entity is taken from the view model when the body runs, so edits made before launch
        // are stored. The database call runs on whichever thread the coroutine was dispatched to.
        BrowserDB.Companion.getDatabase().getDownloadDao().insertTask(this.vm.getEntity());
        return Unit.INSTANCE;
    }
}
