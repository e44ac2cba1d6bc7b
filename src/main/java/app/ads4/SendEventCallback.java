/*
 * Callback taking a boolean result and an InnerSendEventMessage.
 */
package app.ads4;

import com.tp.adx.sdk.event.InnerSendEventMessage;

public interface SendEventCallback {
    void onSendEvent(boolean result, InnerSendEventMessage message);
}
