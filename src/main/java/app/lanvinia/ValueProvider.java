/*
 * Single-method interface for handing back an Object value; ResolvedValue implements it.
 */
package app.lanvinia;

public interface ValueProvider {
    Object getValue();
}
