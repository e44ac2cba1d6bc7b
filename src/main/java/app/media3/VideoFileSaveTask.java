package app.media3;

import app.coro.SuspendLambdaBase;
import app.coroutine.Continuation2;
import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.VideoFileItemVM;
import intrinsics.CoroutineSingletons;
import result.ResultUtils;
import scope.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stores the view model's entity as a download task.
 */
public final class VideoFileSaveTask extends SuspendLambdaBase implements Function2 {

    public final VideoFileItemVM viewModel;

    public VideoFileSaveTask(VideoFileItemVM viewModel, Continuation2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each launch creates a fresh copy, so getEntity is read when the task runs and saves the
        // state current at that moment.
        return ((VideoFileSaveTask) create((CoroutineScope) p1, (Continuation2) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation2 create(Object obj, Continuation2 completion) {
        return new VideoFileSaveTask(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        BrowserDB.Companion.getDatabase().getDownloadDao().insertTask(viewModel.getEntity());
        return Unit.INSTANCE;
    }
}
