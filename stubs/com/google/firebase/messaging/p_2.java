/*
 * Stand-in for Firebase Messaging 23's ProtoEncoderDoNotUse (the served 22.0.0 has none): the root
 * object whose encoders app.analytics3.AnalyticsManager's merged configurator registers; it holds
 * the client event extension that Firebase Messaging logs through its data transport.
 */
package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class p_2 {
    private final MessagingClientEventExtension messagingClientEventExtension;

    public p_2(MessagingClientEventExtension messagingClientEventExtension) {
        this.messagingClientEventExtension = messagingClientEventExtension;
    }

    public MessagingClientEventExtension getMessagingClientEventExtension() {
        return messagingClientEventExtension;
    }
}
