/*
 * Singleton () -> Unit callback whose invoke returns immediately without effects.
 */
package com.vungle.ads.internal.util

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
