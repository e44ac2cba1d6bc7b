/*
 * Subclasses StateHolder; the no-argument constructor passes a0_2.w to the superclass.
 */
package app.snapshot

import androidx.activity.a0_2
import state.StateHolder

class PolicyCache : StateHolder {

    constructor() : super(a0_2.w)

    constructor(defaultFactory: a0_2) : super(defaultFactory)
}
