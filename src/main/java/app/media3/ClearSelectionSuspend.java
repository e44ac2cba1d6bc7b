/*
 * Coroutine body that pushes a prepared list into a file-category view model and then clears its
 * loading flag. create copies the view model and list into a new instance bound to the given
 * continuation, and invoke runs that copy straight away. The body never suspends and returns Unit.
 */
package app.media3;

import com.tools.web.hi.browser.ui.file.FileCategoryVM;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.common.bind.DiffObservableList;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class ClearSelectionSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FileCategoryVM vm;
    public final ArrayList list;

    public ClearSelectionSuspend(FileCategoryVM fileCategoryVM, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.vm = fileCategoryVM;
        this.list = arrayList;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        return ((ClearSelectionSuspend) create((CoroutineScope) p0, (Continuation) p1)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object p0, Continuation continuation) {
        FileCategoryVM fileCategoryVM = this.vm;
        ArrayList arrayList = this.list;
        return new ClearSelectionSuspend(fileCategoryVM, arrayList, continuation);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(p0);
        FileCategoryVM fileCategoryVM = this.vm;
        DiffObservableList items = fileCategoryVM.getItems();
        ArrayList arrayList = this.list;
        // Items are updated before loading is set to false, so observers that react to the false
        // value already see the new list.
        items.update(arrayList, false);
        // The flag is cleared even when the list is empty.
        fileCategoryVM.getLoadingState().setValue(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
