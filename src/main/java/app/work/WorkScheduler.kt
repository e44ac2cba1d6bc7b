package app.work

import app.transport.DeliveryContext

/** Schedules delivery of a context's stored events ([attempt] counts tries; [force] reschedules a pending one). */
fun interface WorkScheduler {
    fun schedule(context: DeliveryContext, attempt: Int, force: Boolean)
}
