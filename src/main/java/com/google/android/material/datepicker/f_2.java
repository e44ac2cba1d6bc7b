package com.google.android.material.datepicker;

/**
 * The app's outlined string and hash steps (under the short name the minifier gave them).
 */
public final class f_2 {
    private f_2() {
    }

    /** One hash step: (hash of value + previous) * multiplier. */
    public static int e(int value, int previous, int multiplier) {
        return (Integer.hashCode(value) + previous) * multiplier;
    }

    /** Appends four parts to the builder. */
    public static StringBuilder x(StringBuilder sb, Object a, Object b, Object c, Object d) {
        return sb.append(a).append(b).append(c).append(d);
    }

    /** A builder holding the five parts, to append more to. */
    public static StringBuilder m(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }

    /** The five parts joined. */
    public static String k(Object a, Object b, Object c, Object d, Object e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e).toString();
    }
}
