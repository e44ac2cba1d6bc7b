/*
 * Stand-in for kotlin-reflect's CallableDescriptor as the overridden-members walk uses it: the
 * members it overrides and its original declaration; kotlin-reflect is not on the build.
 */
package elements

interface ElementWrapper {
    fun children(): Collection<Any?>
    fun original(): Any?
}
