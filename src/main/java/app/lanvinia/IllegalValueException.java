/*
 * Unchecked exception, created with or without a message.
 */
package app.lanvinia;

public final class IllegalValueException extends RuntimeException {
    public IllegalValueException() {
    }

    public IllegalValueException(String str) {
        super(str);
    }
}
