/*
 * A coroutine body that builds a BookmarkBean for a URL and saves it through the BrowserDB
 * bookmark DAO, returning that bean as its result. The record is built from several values: the
 * current user id from SessionManager, type URL, and the captured url, title and referrer. It also
 * takes a color from NavigationManager for the app context, the current time in milliseconds and a
 * random UUID string. create copies the three captured strings onto a new instance bound to the
 * given continuation.
 */
package app.billing2;

import app.result.ResultUtils;
import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.db.BrowserDB;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.core2.BookmarkBean;
import kotlin.coroutines.Continuation;
import app.bookmark.RecordStatus;
import app.bookmark.RecordType;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class InsertUrlRecordCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String $referrer;
    public final String $title;
    public final String $url;

    /**
     * The argument order is url, title, referrer; swapping them moves values into the wrong fields
     * of the saved record.
     */
    public InsertUrlRecordCoroutine(String str, String str2, String str3, Continuation continuation2) {
        super(2, continuation2);
        this.$url = str;
        this.$title = str2;
        this.$referrer = str3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((InsertUrlRecordCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        String str = this.$url;
        String str2 = this.$title;
        String str3 = this.$referrer;
        return new InsertUrlRecordCoroutine(str, str2, str3, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        SessionManager sessionManager = SessionManager.INSTANCE;
        long userId = SessionManager.getUserId();
        RecordType recordType = RecordType.URL;
        RecordStatus recordStatus = RecordStatus.EXIST;
        boolean needsRefresh = NavigationManager.needsRefresh;
        int navigationColor = NavigationManager.getNavigationColor(BaseApplication.Companion.getAppContext());
        // A new random UUID on each run gives every saved record its own id string.
        BookmarkBean bookmarkBean = new BookmarkBean(userId, recordType, this.$url, this.$title, navigationColor, this.$referrer, System.currentTimeMillis(), java.util.UUID.randomUUID().toString());
        BrowserDB.Companion.getInstance().getBookmarkDao().save(bookmarkBean);
        // Returns the bean rather than Unit, so whoever awaits this coroutine receives the saved
        // record.
        return bookmarkBean;
    }
}
