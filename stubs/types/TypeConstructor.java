/*
 * Stand-in for kotlin-reflect's TypeConstructor (kotlin.reflect.jvm.internal.impl.types
 * .TypeConstructor): what a types.ClassContext is built from; kotlin-reflect is not on the build.
 */
package types;

import model.ClassifierDescriptor;

public interface TypeConstructor {
    /** The class, type alias or type parameter that declares this constructor. */
    ClassifierDescriptor getDeclarationDescriptor();
}
