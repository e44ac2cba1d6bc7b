/*
 * Checks a shared list and shows the already-exists toast if it holds anything; when it is empty,
 * it fills the tips view model's name and URL texts from a file path instead. The body never
 * suspends, so one invokeSuspend call does all the work.
 */
package app.download2;

import com.tools.web.hi.browser.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import toast.ToastHelper;
import com.tools.web.hi.browser.download.DownloadTipsVM;
import java.io.File;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CheckStorageCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object>
{

    /**
     * Only the ObjectRef is stored, so its element is read when the body runs, not when this
     * object is built.
     */
    public CheckStorageCoroutine(DownloadTipsVM downloadtipsvm, String s, Continuation continuation, ObjectRef ref)
    {
        super(2, continuation);
        listRef = ref;
        viewModel = downloadtipsvm;
        path = s;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        // The scope is cast but not kept; a fresh copy from create runs with Unit as its resume
        // value.
        return ((CheckStorageCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new CheckStorageCoroutine(viewModel, path, continuation, listRef);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // element must be a non-null List, or this line throws before either branch runs.
        if(!((List)listRef.element).isEmpty())
        {
            ToastHelper.show(R.string.already_exists);
        } else
        {
            DownloadTipsVM downloadtipsvm = viewModel;
            // getNameWithoutExtension strips only the last extension: a path ending in
            // clip.part.mp4 gives clip.part as the name.
            downloadtipsvm.getNameText().k(FilesKt.getNameWithoutExtension(new File(path)));
            downloadtipsvm.getUrlText().k(path);
        }
        return Unit.INSTANCE;
    }

    public final ObjectRef listRef;
    public final DownloadTipsVM viewModel;
    public final String path;
}
