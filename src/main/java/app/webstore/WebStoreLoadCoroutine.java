/*
 * Applies loaded web store data to a WebStoreVM in a coroutine body that never suspends. The
 * category and recommended-site lists arrive through ObjectRef holders shared with the caller, so
 * the body reads whatever those holders contain when it runs. invoke makes a fresh instance
 * through create, with the same view model and holders, and runs it with Unit.
 */
package app.webstore;

import com.tools.web.hi.browser.ui.webstore.WebStoreVM;

import java.util.List;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WebStoreLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ObjectRef $recommendedWebsites;
    public final ObjectRef $websiteCategories;
    public final WebStoreVM this$0;

    public WebStoreLoadCoroutine(WebStoreVM webStoreVM, ObjectRef websiteCategories, ObjectRef recommendedWebsites, Continuation continuation2) {
        super(2, continuation2);
        this.$websiteCategories = websiteCategories;
        this.$recommendedWebsites = recommendedWebsites;
        this.this$0 = webStoreVM;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object continuation2) {
        return ((WebStoreLoadCoroutine) create((CoroutineScope) o, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        final ObjectRef websiteCategories = this.$websiteCategories;
        final ObjectRef recommendedWebsites = this.$recommendedWebsites;
        return new WebStoreLoadCoroutine(this.this$0, websiteCategories, recommendedWebsites, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // Both pagers are updated before refreshing is cleared, so an observer of the refreshing
        // state sees filled lists once it turns false.
        this.this$0.getCategoryPager().update((List) this.$websiteCategories.element, false);
        // This site pager is the same list that WebStoreHolder checks for emptiness and that the
        // span lookup reads by position.
        this.this$0.getSitePager().update((List) this.$recommendedWebsites.element, false);
        this.this$0.getRefreshingState().setValue(false);
        return Unit.INSTANCE;
    }
}
