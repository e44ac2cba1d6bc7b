/*
 * TaggedVariant that is also a two-argument Kotlin function; adds no members.
 */
package types;

import kotlin.jvm.functions.Function2;

public interface BinaryFunction extends TaggedVariant, Function2 {
}
