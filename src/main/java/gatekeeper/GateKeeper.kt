/*
 * A named boolean flag, compared and copied by name and value.
 */
package gatekeeper

data class GateKeeper(val name: String, val value: Boolean)
