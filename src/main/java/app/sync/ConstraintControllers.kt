package app.sync

import androidx.activity.o0_2
import androidx.work.Logger
import app.animatable.AnimatableSource
import app.animation.ConsumedState
import app.animation.KeyframeAnimation
import app.animation.PathKeyframeAnimation
import app.controllers.ConstraintController
import app.controllers.NetworkStateController
import app.controllers.NetworkTypeController
import app.controllers.TrackerController
import app.keyframe.Keyframe
import app.support.TypeChecks
import app.trackers.NetworkStateTracker
import app.trackers.Trackers
import app.work.ListConverter

/**
 * Holds a list of items: either constraint controllers, checked together against a work spec,
 * or keyframes, from which an animation is created.
 */
class ConstraintControllers : AnimatableSource {
    var controllers: List<Any?>? = null

    constructor() {
        controllers = ArrayList<Any?>()
    }

    /**
     * With variant 3, controllers stays null until assigned.
     */
    constructor(variant: Int) {
        if (variant != 3) {
            controllers = ArrayList<Any?>()
        }
    }

    constructor(trackers: Trackers) {
        val networkStateTracker: NetworkStateTracker
        // One network state tracker is read once and shared by the four network controllers.
        controllers = listOf<ConstraintController>(
            TrackerController(trackers.batteryChargingTracker, 0),
            TrackerController(trackers.batteryNotLowTracker),
            TrackerController(trackers.storageNotLowTracker, 4),
            TrackerController(trackers.networkStateTracker.also { networkStateTracker = it }, 2),
            TrackerController(networkStateTracker, 3),
            NetworkStateController(networkStateTracker),
            NetworkTypeController(networkStateTracker)
        )
    }

    /**
     * Variant 1 keeps the given list as the held list. Any other variant type-checks each item and
     * holds one null per item, so three items give [null, null, null].
     */
    constructor(items: List<Any?>?, variant: Int) {
        if (variant != 1) {
            val placeholders = ArrayList<Any?>()
            controllers = placeholders
            // A null list fails here unless the variant is 1.
            for (item in items!!) {
                TypeChecks.checkElement(item)
                placeholders.add(null)
            }
        } else {
            controllers = items
        }
    }

    override fun createAnimation(): KeyframeAnimation {
        // The first keyframe decides between a consumed state and a path animation, so the list
        // must not be empty.
        if ((controllers!![0] as Keyframe).isStatic()) {
            return ConsumedState(controllers, 1)
        }
        return PathKeyframeAnimation(controllers)
    }

    override fun getKeyframes(): List<Any?>? {
        return controllers
    }

    override fun isStatic(): Boolean {
        // Static only when there is exactly one keyframe and that keyframe is static.
        return controllers!!.size == 1 && (controllers!![0] as Keyframe).isStatic()
    }

    /**
     * Checks if all the constraints are met for the given WorkSpec.
     *
     * @param workSpec a WorkSpec for which you want to check the constraints.
     * @return true if all constraints are met for the given spec, false otherwise.
     */
    fun areConstraintsMet(workSpec: ListConverter): Boolean {
        val unmetControllers = ArrayList<Any?>()
        for (item in controllers as Iterable<*>) {
            val controller = item as ConstraintController
            // A controller counts as unmet only when the spec carries its constraint and the
            // tracker's current state is constrained.
            if (controller.hasConstraint(workSpec) &&
                controller.isConstrained(controller.tracker.currentState())
            ) {
                unmetControllers.add(item)
            }
        }

        // If no controller reports an unmet constraint, the constraints are met.
        if (unmetControllers.isNotEmpty()) {
            val logger = Logger.get()
            val tag = ConstraintsObserver.tag
            unmetControllers.joinToString(transform = o0_2.A as (Any?) -> CharSequence)
        }
        // An empty controller list always yields true.
        return unmetControllers.isEmpty()
    }

    /**
     * Returns an empty list when no items are held; a held item is type-checked and rejected.
     */
    val unmetControllers: ArrayList<Any?>
        get() {
            val unmetControllers = ArrayList<Any?>()
            val iterator = controllers!!.iterator()
            if (iterator.hasNext()) {
                TypeChecks.checkElement(iterator.next())
                throw NullPointerException()
            }
            return unmetControllers
        }
}
