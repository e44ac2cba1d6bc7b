package app.dialog.listener;

import app.dialog.CallbackHolder;
import app.dialog.ZeroArgFunction;

/**
 * Holds one callback; $value is public and can be reassigned at any time.
 */
public final class DownloadItemHolder extends CallbackHolder {
    public ZeroArgFunction $value;
    /** The guide button's click action (set by the guide screen, bound to its button). */
    public ZeroArgFunction clickAction;
}
