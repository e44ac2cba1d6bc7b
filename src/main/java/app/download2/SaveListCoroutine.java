/*
 * Replaces the tips view model's resolution item list with a prepared ArrayList inside a coroutine
 * body, by calling update on the list that getResoItems returns.
 */
package app.download2;

import app.common.bind.DiffObservableList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import com.tools.web.hi.browser.download.DownloadTipsVM;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SaveListCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The ArrayList is kept by reference and passed unchanged to every copy made by create, so
     * edits to it before the body runs are included.
     */
    public SaveListCoroutine(DownloadTipsVM downloadtipsvm, ArrayList arraylist, Continuation continuation)
    {
        super(2, continuation);
        viewModel = downloadtipsvm;
        items = arraylist;
    }

    @Override
    public final Object invoke(Object obj, Object obj1)
    {
        return ((SaveListCoroutine)create((CoroutineScope)obj, (Continuation)obj1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation)
    {
        return new SaveListCoroutine(viewModel, items, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj)
    {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        DiffObservableList list = viewModel.getResoItems();
        int mode = DiffObservableList.mode;
        // The second argument is false; a null view model or a null list from getResoItems throws
        // here.
        list.update(items, false);
        return Unit.INSTANCE;
    }

    public final DownloadTipsVM viewModel;
    public final ArrayList items;
}
