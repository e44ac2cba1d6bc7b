/*
 * Immutable record of a flexibility level, an optional type qualifier and nullable and flexible
 * flags.
 */
package typing.modes;

public final class FlexibilityMode {
    public final FlexibilityLevel kind;
    public final boolean nullable;
    /**
     * Shared default with no level, no qualifier and both flags false.
     */
    public static final FlexibilityMode DEFAULT = new FlexibilityMode(null, false);
    public final TypeQualifier ref;
    public final boolean flexible;

    public FlexibilityMode(FlexibilityLevel flexibilityLevel, TypeQualifier typeQualifier, boolean nullable, boolean flexible) {
        this.kind = flexibilityLevel;
        this.ref = typeQualifier;
        this.nullable = nullable;
        this.flexible = flexible;
    }

    /**
     * Short form: no qualifier and not flexible.
     */
    public FlexibilityMode(FlexibilityLevel flexibilityLevel, boolean nullable) {
        this(flexibilityLevel, null, nullable, false);
    }
}
