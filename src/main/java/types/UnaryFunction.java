/*
 * TaggedVariant that is also a one-argument Kotlin function; adds no members.
 */
package types;

import kotlin.jvm.functions.Function1;

public interface UnaryFunction extends TaggedVariant, Function1 {
}
