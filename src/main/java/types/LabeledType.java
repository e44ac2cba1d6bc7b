/*
 * Kotlin class and type reference that also carries a label and a description.
 */
package types;

import kotlin.reflect.KClass;
import kotlin.reflect.KType;

public interface LabeledType extends KClass, KType {
    String getLabel();
    String getDescription();
}
