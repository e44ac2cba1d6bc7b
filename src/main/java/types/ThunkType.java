/*
 * Named, toggleable zero-argument Kotlin function, with no extra members.
 */
package types;

import kotlin.jvm.functions.Function0;

public interface ThunkType extends NamedType, Function0 {
}
