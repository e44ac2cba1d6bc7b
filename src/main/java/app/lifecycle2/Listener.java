/*
 * Callback contract with a start hook and a hook receiving an untyped event.
 */
package app.lifecycle2;

public interface Listener {
    void onStart();

    void onEvent(Object obj);
}
