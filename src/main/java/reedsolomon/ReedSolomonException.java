/*
 * Declares a checked exception that carries only a message.
 */
package reedsolomon;

public final class ReedSolomonException extends Exception {

    public ReedSolomonException(String message) {
        super(message);
    }
}
