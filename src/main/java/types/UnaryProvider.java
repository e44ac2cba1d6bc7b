/*
 * Named one-argument function that also exposes a UnaryFunction through getUnary.
 */
package types;

import kotlin.jvm.functions.Function1;

public interface UnaryProvider extends NamedType, Function1 {
    UnaryFunction getUnary();
}
