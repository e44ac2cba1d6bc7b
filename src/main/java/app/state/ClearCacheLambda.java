/*
 * Coroutine body that deletes the stored file of each tab in a shared list. The list sits in an
 * ObjectRef, so whatever list the ref holds when the body runs is used, not the one present at
 * construction.
 */
package app.state;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import base.AppHolder;
import com.tools.web.hi.browser.app.BaseApplication;
import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import util.BundleUtils;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class ClearCacheLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef state;

    public ClearCacheLambda(ObjectRef ref, Continuation completion) {
        super(2, completion);
        this.state = ref;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The ref must hold an ArrayList of TabEntry or the cast fails; an empty list deletes
        // nothing and the body just returns Unit.
        Iterator iterator = ((ArrayList) this.state.element).iterator();
        while (iterator.hasNext()) {
            // The file key is the fixed prefix plus the tab id, so tab id 7 gives "STATE.cache7".
            String key = "STATE.cache" + ((TabEntry) iterator.next()).tabId;
            AppHolder companion = BaseApplication.Companion;
            BundleUtils.deleteFile(AppHolder.getContext(), key);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ClearCacheLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The copy shares the same ObjectRef, so every run sees later changes to its element.
        return new ClearCacheLambda(this.state, completion);
    }
}
