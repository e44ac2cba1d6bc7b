/*
 * Stand-in for kotlin-reflect's ClassifierDescriptor (kotlin.reflect.jvm.internal.impl.descriptors
 * .ClassifierDescriptor), named by the app's copy app.descriptors.ClassSelector; kotlin-reflect is
 * not on the build and nothing calls a member of it.
 */
package model;

public interface ClassifierDescriptor {
}
