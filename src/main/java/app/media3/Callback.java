/*
 * Declares a single no-argument completion hook, onDone.
 */
package app.media3;

public interface Callback {
    void onDone();
}
