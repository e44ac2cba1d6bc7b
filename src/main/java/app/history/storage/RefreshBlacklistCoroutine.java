/*
 * Coroutine body that refreshes the domain blacklist from the MMKV cache without suspending. When
 * the stored blacklist timestamp is more than a day old, it reads a stored long and a cached
 * source list and hands both to DownloadManager.saveBlacklist; otherwise it rebuilds
 * DownloadManager.blacklistMap from the defaults plus the cached entries.
 */
package app.history.storage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ads.MmkvCache;

public final class RefreshBlacklistCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public RefreshBlacklistCoroutine(Continuation continuation2) {
        super(2, continuation2);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope scope2 = (CoroutineScope) scope;
        Continuation continuation2 = (Continuation) continuation;
        return ((RefreshBlacklistCoroutine) create(scope2, continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new RefreshBlacklistCoroutine(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        long currentTimeMillis = System.currentTimeMillis();
        boolean z = MmkvCache.mmkvReady;
        // A missing timestamp reads as 0, so the difference is the whole current epoch time and
        // the stale branch is taken.
        long j = MmkvCache.getLong("KEY_LAST_VIDEO_BLACKLIST", 0L);
        // more than a day since the stored blacklist timestamp
        if (currentTimeMillis - j > 86400000) {
            // Example: a timestamp 90,000,000 ms before now is over 86,400,000 and lands here; one
            // exactly 86,400,000 ms old is not greater and takes the rebuild branch.
            long j2 = MmkvCache.getLong("xfhsrtwea", 0L);
            ArrayList arrayList = (ArrayList) MmkvCache.getGenericObject("gxhdyrtsrt", new SourceListTypeToken());
            // A missing cache entry becomes an empty list; a present one is copied into a new
            // ArrayList, so saveBlacklist gets that copy rather than the object returned by
            // getGenericObject.
            if (arrayList == null) {
                arrayList = new ArrayList();
            } else {
                ArrayList arrayList2 = new ArrayList();
                arrayList2.addAll(arrayList);
                arrayList = arrayList2;
            }
            DownloadManager downloadManager = DownloadManager.instance;
            DownloadManager.saveBlacklist(arrayList, j2);
        } else {
            ArrayList arrayList3 = (ArrayList) MmkvCache.getGenericObject("gxhdyrtsrt", new MediaListTypeToken());
            if (arrayList3 == null) {
                arrayList3 = new ArrayList();
            } else {
                ArrayList arrayList4 = new ArrayList();
                arrayList4.addAll(arrayList3);
                arrayList3 = arrayList4;
            }
            HashMap hashMap = DownloadManager.blacklistMap;
            // The map is cleared and refilled with the defaults first, so entries from an earlier
            // rebuild never linger, and cached entries put afterwards replace a default on the
            // same domain.
            hashMap.clear();
            hashMap.putAll(DownloadManager.defaultBlacklist);
            Iterator it = arrayList3.iterator();
            while (it.hasNext()) {
                SourceInfo sourceInfo = (SourceInfo) it.next();
                String domain = sourceInfo.getDomain();
                // Entries with a null domain are skipped; when two cached entries share a domain,
                // the later one in the list wins.
                if (domain != null) {
                    DownloadManager.blacklistMap.put(domain, sourceInfo.getName());
                }
            }
        }
        return Unit.INSTANCE;
    }
}
