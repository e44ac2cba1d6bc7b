/*
 * Unchecked exception with only the default constructor, carrying no message.
 */
package app.lanvinia;

public final class UncheckedFailure extends RuntimeException {
}
