/*
 * Coroutine body that writes a VideoFileItemVM's entity to the download table through insertTask.
 * invoke() builds a fresh instance around the same view model and runs it once; the body never
 * suspends.
 */
package app.media3;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.db.BrowserDB;
import com.tools.web.hi.browser.ui.file.VideoFileItemVM;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoFileSaveTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final VideoFileItemVM viewModel;

    public VideoFileSaveTask(VideoFileItemVM viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((VideoFileSaveTask) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new VideoFileSaveTask(viewModel, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // getEntity() is called when the body runs, so changes made to the view model after launch
        // but before this point are saved.
        BrowserDB.Companion.getDatabase().getDownloadDao().insertTask(viewModel.getEntity());
        return Unit.INSTANCE;
    }
}
