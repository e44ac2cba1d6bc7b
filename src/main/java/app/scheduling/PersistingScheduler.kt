package app.scheduling

import app.eventstore.EventStore
import app.work.WorkScheduler

/** Stores events and asks the work scheduler to deliver them. */
class PersistingScheduler(@JvmField val eventStore: EventStore, @JvmField val workScheduler: WorkScheduler)
