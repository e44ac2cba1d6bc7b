package app.rating

import app.notification2.NotificationHelper2

class PrefetchTaskB {
        suspend fun execute() {
            val m = NotificationHelper2
            // Always passes isFree = true; no other mode is used.
            m.fetchAndShow(true)
        }
    }
