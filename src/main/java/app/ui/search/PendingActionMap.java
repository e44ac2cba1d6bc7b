package app.ui.search;

public abstract class PendingActionMap {
    public static final int[] $SwitchMap$app$ui$search$PendingAction;

    static {
        // Slots 1 and 2 are filled and every other slot stays 0.
        int[] values = new int[SearchAction.values().length];
        // NoSuchFieldError is swallowed, so a missing constant leaves its slot at 0 instead of
        // failing class initialisation.
        try {
            SearchAction action = SearchAction.CANCEL;
            values[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SearchAction action = SearchAction.CANCEL;
            values[2] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$ui$search$PendingAction = values;
    }
}
