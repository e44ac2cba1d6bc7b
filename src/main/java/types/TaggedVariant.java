/*
 * Subtype of Tagged that declares no members of its own.
 */
package types;

public interface TaggedVariant extends Tagged {
}
