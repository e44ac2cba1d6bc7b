/*
 * Live data whose value is handed out by d only once for each k: k raises the pending2 flag, and d
 * clears it atomically and returns the value, or returns null when the flag was already clear.
 */
package app.common.bind;

import java.util.concurrent.atomic.AtomicBoolean;

public final class OneShotLiveData extends SingleLiveEvent {
    public final AtomicBoolean pending2 = new AtomicBoolean(false);

    public OneShotLiveData() {
    }

    public OneShotLiveData(Integer value) {
        super(value);
    }

    @Override
    public final Object d() {
        if (pending2.compareAndSet(true, false)) {
            return super.d();
        }
        return null;
    }

    @Override
    public final void k(Object t) {
        pending2.set(true);
        super.k(t);
    }

}
