/*
 * Operation that is also a two-argument Kotlin function, with nothing else added.
 */
package types;

import kotlin.jvm.functions.Function2;

public interface Combiner extends Operation, Function2 {
}
