/*
 * Stand-in for kotlin-reflect's nullability qualifier of Java type enhancement
 * (kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier), which the
 * app's copy in typing.modes (FlexibilityMode, FlexibilityMapping) names; kotlin-reflect is not on
 * the build.
 */
package typing.modes;

public enum FlexibilityLevel {
    NULLABLE,
    NOT_NULL,
    FORCE_FLEXIBILITY
}
