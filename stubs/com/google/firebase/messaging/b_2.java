/*
 * Stand-in for Firebase Messaging 23's generated encoder of MessagingClientEventExtension: writes
 * its one field, the client event.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

public final class b_2 {
    private static final FieldDescriptor EVENT = FieldDescriptor.of("messagingClientEvent");

    public static final ObjectEncoder<MessagingClientEventExtension> a =
            (value, context) -> context.add(EVENT, value.getMessagingClientEvent());

    private b_2() {
    }
}
