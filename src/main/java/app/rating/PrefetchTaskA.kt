package app.rating

import app.notification2.NotificationHelper

class PrefetchTaskA {
        suspend fun execute() {
            val m = NotificationHelper
            // Always requests the free configuration; no other mode is passed.
            m.showNotificationSuspend(true)
        }
    }
