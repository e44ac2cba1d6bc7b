package app.init;

import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

/**
 * Holds two zero-argument callbacks, primary and secondary, and both start null.
 */
public final class RecordPair extends CallbackHolder {
    public ZeroArgFunction primary;
    public ZeroArgFunction secondary;
}
