/*
 * Marker interface naming a Function0 type; it adds no members.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public interface ZeroArgFunction extends Function0 {
}
