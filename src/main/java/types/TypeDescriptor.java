/*
 * Describes one use of a type: its KType, its type arguments and whether it is nullable.
 */
package types;

import java.util.List;
import kotlin.reflect.KType;

public interface TypeDescriptor {
    boolean isNullable();

    KType getType();

    List getArguments();
}
