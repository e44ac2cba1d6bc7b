/*
 * Turns a rollouts snapshot into assignment events and hands them to the cache reached through
 * userMetadata. When the cache reports a change, its string snapshot is persisted as a PersistTask
 * of kind 3.
 */
package app.rollouts

import app.core2.MediaFileDao
import app.events.ViewEventPredictor
import app.persist.PersistTask
import app.rolloutevent.RolloutAssignmentEvent
import app.rolloutstate.RolloutsSnapshot
import com.google.firebase.messaging.u_2
import db.RolloutsCache

class RolloutsReporter(val userMetadata: MediaFileDao) {

    fun updateRollouts(rolloutsState: RolloutsSnapshot) {

        // Ids, key, variant and template version are copied as they are; only the value may
        // shrink, e.g. a 300-character value keeps its first 256.
        val rolloutAssignmentEventList: List<RolloutAssignmentEvent> = rolloutsState.rolloutAssignments.map {
            val parameterValue = it.parameterValue
            // Parameter values are cut to at most 256 characters
            RolloutAssignmentEvent(it.rolloutId, it.parameterKey, if (parameterValue.length > 256) parameterValue.substring(0, 256) else parameterValue, it.variantId, it.templateVersion)
        }
        synchronized(userMetadata.deleteByTypeStatement as RolloutsCache) {
            // Update, snapshot and hand-off share one lock, so another updateRollouts cannot slip
            // in between them; an update that reports no change persists nothing.
            if ((userMetadata.deleteByTypeStatement as RolloutsCache).update(rolloutAssignmentEventList)) {
                val stringValue = (userMetadata.deleteByTypeStatement as RolloutsCache).snapshot()
                (userMetadata.insertAdapter as u_2).d(PersistTask(3, userMetadata, stringValue))
            }
        }

        ViewEventPredictor.shared.isLoggable(3)
    }
}
