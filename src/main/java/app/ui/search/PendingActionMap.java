package app.ui.search;

public abstract class PendingActionMap {
    public static final int[] $SwitchMap$app$ui$search$PendingAction;

    static {
        // The CANCEL and GO slots are filled and every other slot stays 0.
        int[] values = new int[SearchAction.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            values[SearchAction.CANCEL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            values[SearchAction.GO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$search$PendingAction = values;
    }
}
