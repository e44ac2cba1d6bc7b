/*
 * Pairs a BaseActivity with an int kind and hands both back through its getters; it holds no other
 * state and does no work.
 */
package app.media3;

import app.dialog.BaseActivity;

public final class CommandBinding implements Marker {

    public final int position;
    public final BaseActivity handler;

    public CommandBinding(BaseActivity baseActivity, int i) {
        this.position = i;
        this.handler = baseActivity;
    }

    /** The kind of screen (0 audio, otherwise video). */
    public int getType() {
        return position;
    }

    /** The screen. */
    public BaseActivity getHost() {
        return handler;
    }
}
