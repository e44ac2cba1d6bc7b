/*
 * Named two-argument function that also exposes a BinaryFunction through getBinary.
 */
package types;

import kotlin.jvm.functions.Function2;

public interface BinaryProvider extends NamedType, Function2 {
    BinaryFunction getBinary();
}
