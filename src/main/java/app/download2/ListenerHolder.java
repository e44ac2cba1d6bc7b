package app.download2;

import app.collect.ValueCollector;
import kotlin.jvm.functions.Function3;

/**
 * Pairs a three-argument callback with an int kind chosen by the creator.
 */
public final class ListenerHolder
    implements ValueCollector
{

    public ListenerHolder(Function3 functionthree, int j)
    {
        kind = j;
        callback = functionthree;
    }

    public final int kind;
    public final Function3 callback;

    /** The kind, under the name the list adapter reads. */
    public final int getIndex() {
        return kind;
    }

    /** The callback, under the name the list adapter reads. */
    public final Function3 getBlock() {
        return callback;
    }
}
