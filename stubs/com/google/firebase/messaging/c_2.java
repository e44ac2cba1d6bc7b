/*
 * Stand-in for Firebase Messaging 23's generated encoder of ProtoEncoderDoNotUse (p_2): writes its
 * one field, the client event extension.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;

public final class c_2 {
    private static final FieldDescriptor EXTENSION = FieldDescriptor.of("messagingClientEventExtension");

    public static final ObjectEncoder<p_2> a =
            (value, context) -> context.add(EXTENSION, value.getMessagingClientEventExtension());

    private c_2() {
    }
}
