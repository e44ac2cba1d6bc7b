package app.tasks

import app.analytics2.EventReporter

/** A task run again and again by a scheduler; kind 20 is the analytics heartbeat (EventReporter.reportHeartbeat). */
class PeriodicTask(private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            20 -> EventReporter.reportHeartbeat()
        }
    }
}
