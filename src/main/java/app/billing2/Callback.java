/*
 * Declares an empty interface with no methods, so any class can implement it.
 */
package app.billing2;

public interface Callback {
}
