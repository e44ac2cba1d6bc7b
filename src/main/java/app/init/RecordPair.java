package app.init;

import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

/**
 * Holds two zero-argument callbacks, primary and secondary, and both start null.
 */
public final class RecordPair extends CallbackHolder {
    public ZeroArgFunction primary;
    public ZeroArgFunction secondary;

    /** The next-page action: the binding puts secondary on the next button. */
    public ZeroArgFunction getGoNext() { return secondary; }

    public void setGoNext(ZeroArgFunction action) { secondary = action; }

    /** The title's action (skip a step): the binding puts primary on the title text. */
    public ZeroArgFunction getStepUp() { return primary; }

    public void setStepUp(ZeroArgFunction action) { primary = action; }
}
