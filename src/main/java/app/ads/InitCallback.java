/*
 * Receives the outcome of an SDK start-up: success, or failure with a message.
 */
package app.ads;

public interface InitCallback {
    void onInitFailed(String str);

    void onInitSuccess();
}
