package je

import java.util.concurrent.atomic.AtomicReference

/** The session store: [c] holds the session data last read from it. */
interface f0_2 {
    val c: AtomicReference<Any?>
}
