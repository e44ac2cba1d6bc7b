/*
 * Coroutine body that looks up a bookmark by URL through the BrowserDB singleton's bookmark DAO
 * and returns whatever findByUrl gives. create copies the URL into a fresh instance bound to the
 * new continuation. invoke builds that instance and runs invokeSuspend at once with Unit. The body
 * has no suspension point.
 */
package app.web;

import com.tools.web.hi.browser.db.BrowserDB;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;

public final class DbLookupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final String url;

  public DbLookupCoroutine(String url, Continuation continuation) {
    super(2, continuation);
    this.url = url;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((DbLookupCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value,  Continuation completion) {
    return (Continuation)(new DbLookupCoroutine(this.url, completion));
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the resumed value carries a failure, before any database access happens.
    ResultUtils.throwOnFailure(value);
    return BrowserDB.Companion.getInstance().getBookmarkDao().findByUrl(this.url);
  }
}
