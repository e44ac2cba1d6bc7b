/*
 * NullPointerException subtype, so catching NullPointerException also catches it.
 */
package app.lanvinia;

public final class NullValueException extends NullPointerException {
    public NullValueException() {
    }

    public NullValueException(String str) {
        super(str);
    }
}
