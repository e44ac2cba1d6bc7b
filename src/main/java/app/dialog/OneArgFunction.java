/*
 * Marker interface naming a Function1 type; it adds no members.
 */
package app.dialog;

import kotlin.jvm.functions.Function1;

public interface OneArgFunction extends Function1 {
}
