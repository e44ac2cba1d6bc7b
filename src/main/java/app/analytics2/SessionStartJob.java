/*
 * Closes a foreground stretch. It stamps the current wall-clock time as KEY_SUB_END_TIME and the
 * elapsed time as lastStartElapsed, then adds the time since the resume mark to KEY_SESSION_LENGTH
 * and reports it through AdServiceFactory.trackSession with type 2. It consumes the resumeElapsed
 * set by SessionResumeJob and resets it to -1, so a second call without a resume counts 1 ms
 * instead of counting the same span twice.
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

public final class SessionStartJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public SessionStartJob(Continuation continuation2) {
        super(2, continuation2);
    }

    /** Started by ActivityTracker inside its own coroutine: the work runs there without suspending. */
    public SessionStartJob() {
        this(null);
    }

    public final Object run(CoroutineScope scope) {
        return invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        SessionStartJob sessionStartJob = new SessionStartJob(continuation2);
        Unit unit = Unit.INSTANCE;
        return sessionStartJob.invokeSuspend(unit);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new SessionStartJob(continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        long currentTimeMillis = System.currentTimeMillis();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        MmkvCache.put(new Long(currentTimeMillis), "KEY_SUB_END_TIME");
        AdServiceFactory.lastStartElapsed = elapsedRealtime;
        long sessionId = MmkvCache.getLong("KEY_SESSION_ID", -1);
        long endTime = MmkvCache.getLong("KEY_SUB_END_TIME", -1);
        // The resume mark is used only when both a session id and an end mark are stored.
        long resumeElapsed = (sessionId == -1 || endTime == -1) ? -1 : AdServiceFactory.resumeElapsed;
        AdServiceFactory.resumeElapsed = -1;
        long duration;
        long newTotal;
        // Without a resume mark the span counts as 1 ms, and the stored length restarts at 1
        // instead of accumulating.
        if (resumeElapsed == -1) {
            duration = 1;
            endTime = currentTimeMillis + 1;
            newTotal = 1;
        } else {
            // Example: a resume at 50000 and now at 110000 add 60000 ms, and with 20000 already
            // stored the total becomes 80000. The max keeps the duration at least 1.
            duration = Math.max(elapsedRealtime - resumeElapsed, 1);
            newTotal = MmkvCache.getLong("KEY_SESSION_LENGTH", 0) + duration;
            currentTimeMillis = sessionId;
        }
        MmkvCache.put(new Long(newTotal), "KEY_SESSION_LENGTH");
        AdServiceFactory.trackSession(2, currentTimeMillis, newTotal, endTime, duration);
        return Unit.INSTANCE;
    }
}
