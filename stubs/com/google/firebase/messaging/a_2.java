/*
 * Stand-in for Firebase Messaging 23's generated encoder of MessagingClientEvent: writes each field
 * of the event under its proto name.
 */
package com.google.firebase.messaging;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.messaging.reporting.MessagingClientEvent;

public final class a_2 {
    /**
     * Each field is described by name only; the encoder Firebase Messaging generates also attaches
     * the field's protobuf tag to each descriptor through AtProtobuf.
     */
    public static final ObjectEncoder<MessagingClientEvent> a = (event, context) -> context
            .add(FieldDescriptor.of("projectNumber"), event.getProjectNumber())
            .add(FieldDescriptor.of("messageId"), event.getMessageId())
            .add(FieldDescriptor.of("instanceId"), event.getInstanceId())
            .add(FieldDescriptor.of("messageType"), event.getMessageType())
            .add(FieldDescriptor.of("sdkPlatform"), event.getSdkPlatform())
            .add(FieldDescriptor.of("packageName"), event.getPackageName())
            .add(FieldDescriptor.of("collapseKey"), event.getCollapseKey())
            .add(FieldDescriptor.of("priority"), event.getPriority())
            .add(FieldDescriptor.of("ttl"), event.getTtl())
            .add(FieldDescriptor.of("topic"), event.getTopic())
            .add(FieldDescriptor.of("bulkId"), event.getBulkId())
            .add(FieldDescriptor.of("event"), event.getEvent())
            .add(FieldDescriptor.of("analyticsLabel"), event.getAnalyticsLabel())
            .add(FieldDescriptor.of("campaignId"), event.getCampaignId())
            .add(FieldDescriptor.of("composerLabel"), event.getComposerLabel());

    private a_2() {
    }
}
