/*
 * Abstract base joining a data-binding property-change callback with the Closeable interface,
 * leaving the change handling to subclasses.
 */
package app.common.bind;

import java.io.Closeable;

public abstract class ClosableObservable extends androidx.databinding.Observable.OnPropertyChangedCallback implements Closeable {

    @Override
    public final void close() {
        throw null;
    }
}
