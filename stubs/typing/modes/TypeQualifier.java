/*
 * Stand-in for kotlin-reflect's mutability qualifier of Java type enhancement
 * (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.MutabilityQualifier), which the
 * app's copy typing.modes.FlexibilityMode names; kotlin-reflect is not on the build.
 */
package typing.modes;

public enum TypeQualifier {
    READ_ONLY,
    MUTABLE
}
