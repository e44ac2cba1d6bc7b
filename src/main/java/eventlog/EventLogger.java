package eventlog;

import android.os.Bundle;

/** Logs one analytics event given as a bundle of its parameters (the delegate ExceptionAwaiter waits on). */
public interface EventLogger {
    void logEvent(Bundle bundle);
}
