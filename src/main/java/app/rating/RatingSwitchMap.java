package app.rating;

/**
 * Ordinal lookup table used by switches over {@link LayoutType}.
 */
public abstract class RatingSwitchMap {
    public static final int[] $SwitchMap$app$rating$PromptType;

    static {
        // Slots for enum constants not listed stay 0, so a switch over them falls to its default
        // branch.
        int[] ordinals = new int[LayoutType.values().length];
        // Catching NoSuchFieldError keeps the class loading even if the RATING constant is gone.
        try {
            ordinals[LayoutType.RATING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$rating$PromptType = ordinals;
    }
}
