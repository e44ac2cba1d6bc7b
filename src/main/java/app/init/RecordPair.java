package app.init;

import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

/**
 * Holds two zero-argument callbacks, primary and secondary, and both start null.
 */
public final class RecordPair extends CallbackHolder {
    public ZeroArgFunction primary;
    public ZeroArgFunction secondary;

    /** The skip action (next page, or on to the main screen): the binding puts primary on the Skip text. */
    public ZeroArgFunction getGoNext() { return primary; }

    public void setGoNext(ZeroArgFunction action) { primary = action; }

    /** The page's step (ask for the default browser, then for notifications): the binding puts secondary on the button. */
    public ZeroArgFunction getStepUp() { return secondary; }

    public void setStepUp(ZeroArgFunction action) { secondary = action; }
}
