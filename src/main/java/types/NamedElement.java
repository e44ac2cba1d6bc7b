/*
 * Anything that reports a name; it declares only getName.
 */
package types;

public interface NamedElement {
    String getName();
}
