/*
 * Decides whether to continue the stored session or start a new one, based on how long ago the
 * last end mark was set. It then records a fresh end mark and reports the session through
 * AdServiceFactory.trackSession with type 1. It shares lastStartElapsed, resumeElapsed and
 * KEY_SUB_END_TIME with SessionStartJob: this job sets resumeElapsed, which SessionStartJob later
 * uses to measure duration, and clears lastStartElapsed, which SessionStartJob sets.
 */
package app.analytics2;

import android.os.SystemClock;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ads.MmkvCache;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.helper.AdServiceFactory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class SessionResumeJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public SessionResumeJob(Continuation continuation2) {
        super(2, continuation2);
    }

    /** Started by ActivityTracker inside its own coroutine: the work runs there without suspending. */
    public SessionResumeJob() {
        this(null);
    }

    public final Object run(CoroutineScope scope) {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        SessionResumeJob sessionResumeJob = new SessionResumeJob(continuation2);
        Unit unit = Unit.INSTANCE;
        return sessionResumeJob.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SessionResumeJob(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean newSession = true;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long subEndTime = MmkvCache.getLong("KEY_SUB_END_TIME", -1);
        if (-1 != subEndTime) {
            long lastStart = AdServiceFactory.lastStartElapsed;
            // Uses the monotonic elapsed-time gap since lastStartElapsed when it is known, and
            // falls back to wall-clock time since the stored end mark only when it is -1. Example:
            // lastStart 100000 and elapsed 400000 give a gap of 300000 ms, which is five minutes.
            long gap = Math.abs((lastStart != -1 ? elapsedRealtime - lastStart : currentTimeMillis - subEndTime));
            // A gap of up to 30 minutes continues the previous session
            long maxGap = 1000 * 60 * 30;
            // Thirty minutes is 1800000 ms, and a gap of exactly that still continues the session.
            if (gap <= maxGap) {
                newSession = false;
            }
        }
        long sessionId;
        if (!newSession) {
            sessionId = MmkvCache.getLong("KEY_SESSION_ID", -1);
            // A continued session with no stored id is treated as a new one.
            if (-1 == sessionId) {
                AdServiceFactory.startNewSession(currentTimeMillis);
                sessionId = currentTimeMillis;
            }
        } else {
            AdServiceFactory.startNewSession(currentTimeMillis);
            sessionId = currentTimeMillis;
        }
        MmkvCache.remove("KEY_SUB_END_TIME");
        // Clearing lastStartElapsed makes the next check fall back to wall-clock time unless
        // SessionStartJob sets it again.
        AdServiceFactory.lastStartElapsed = -1;
        AdServiceFactory.resumeElapsed = elapsedRealtime;
        long newEndTime = currentTimeMillis + 1;
        MmkvCache.put(new Long(newEndTime), "KEY_SUB_END_TIME");
        AdServiceFactory.trackSession(1, sessionId, 0, newEndTime, 0);
        return Unit.INSTANCE;
    }
}
