package types;

/**
 * A subtype of KType that adds no members.
 */
public interface MarkerType extends KType {
}
