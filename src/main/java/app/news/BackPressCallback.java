/*
 * Passes true to the BackHandler constructor and adds no behaviour of its own.
 */
package app.news;

import backpress.BackHandler;

public final class BackPressCallback extends BackHandler {
    public BackPressCallback() {
       
        super(true);
    }
}
