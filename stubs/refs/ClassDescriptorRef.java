/*
 * Stand-in for the kotlin-reflect class descriptor that app.descriptors.DescriptorProvider (the app's
 * copy of a descriptor scope) returns from getClassDescriptor; kotlin-reflect is not on the build and nothing
 * calls a member of it.
 */
package refs;

public interface ClassDescriptorRef {
}
