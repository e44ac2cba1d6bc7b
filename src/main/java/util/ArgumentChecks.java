package util;

/**
 * The string-building helpers two generated bindings call: the match counter of the page search
 * (WebFragmentBindingImpl) and the character counter of the rating dialog (ScoreDialogBindingImpl).
 */
public final class ArgumentChecks {
    private ArgumentChecks() {
    }

    /** first followed by second, e.g. "3" and "/" give "3/". */
    public static String concat(String first, String second) {
        return first + second;
    }

    /** The number followed by suffix, e.g. 12 and "" give "12". */
    public static String downloadSubtitle(int value, String suffix) {
        return value + suffix;
    }
}
