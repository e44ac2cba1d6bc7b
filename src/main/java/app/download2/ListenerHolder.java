package app.download2;

import app.collect.ValueCollector;
import app.functions.FunctionThree;

/**
 * Pairs a three-argument callback with an int kind chosen by the creator.
 */
public final class ListenerHolder
    implements ValueCollector
{

    public ListenerHolder(FunctionThree functionthree, int j)
    {
        kind = j;
        callback = functionthree;
    }

    public final int kind;
    public final FunctionThree callback;
}
