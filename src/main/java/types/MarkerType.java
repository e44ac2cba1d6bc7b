/*
 * Kotlin type reference that adds no members of its own.
 */
package types;

import kotlin.reflect.KType;

public interface MarkerType extends KType {
}
