/*
 * Stand-in for kotlin-reflect's name of a declaration that app.descriptors.DescriptorProvider (the
 * app's copy of a descriptor scope) looks classes, functions and properties up by; kotlin-reflect
 * is not on the build and nothing calls a member of it.
 */
package core;

public final class ClassId {
}
