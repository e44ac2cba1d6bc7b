/*
 * NamedToggle under another name, declaring nothing of its own.
 */
package types;

public interface NamedType extends NamedToggle {
}
