/*
 * Builds a lookup table from FlexibilityLevel ordinals to switch case numbers, filled once at
 * class load.
 */
package typing.modes;

public abstract class FlexibilityMapping {
    public static final int[] $SwitchMap$typing$FlexibilityLevel;

    // Switch table indexed by FlexibilityLevel ordinals
    static {
        // Sized to the enum's constant count; slots left at 0 match no case.
        int[] map = new int[FlexibilityLevel.values().length];
        // A NoSuchFieldError leaves that slot at 0 instead of failing class loading.
        try {
            FlexibilityLevel level = FlexibilityLevel.FORCE_FLEXIBILITY;
            map[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            FlexibilityLevel level = FlexibilityLevel.FORCE_FLEXIBILITY;
            map[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$typing$FlexibilityLevel = map;
    }
}
