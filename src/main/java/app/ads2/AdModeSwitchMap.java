package app.ads2;

/**
 * Ordinal lookup tables used by switches over the ad enums.
 */
public abstract class AdModeSwitchMap {
    public static final int[] $SwitchMap$app$ads2$AdMode;

    static {
        // Each table is sized by its enum's values(). Entries hold 1-based case labels, and 0
        // means no case. A NoSuchFieldError leaves that entry at 0.
        int[] modeMap = new int[AdMode.values().length];
        try {
            modeMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdMode mode = AdMode.DEFAULT;
            modeMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            AdMode mode = AdMode.DEFAULT;
            modeMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] levelMap = new int[AdLevel.values().length];
        try {
            levelMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        // Only the AdMode table is published, under the AdMode field name. The other three tables
        // are built but not kept.
        $SwitchMap$app$ads2$AdMode = modeMap;
        int[] styleMap = new int[AdStyle.values().length];
        try {
            styleMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdStyle style = AdStyle.DEFAULT;
            styleMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] slotMap = new int[AdSlot.values().length];
        try {
            slotMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            AdSlot slot = AdSlot.DEFAULT;
            slotMap[1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
