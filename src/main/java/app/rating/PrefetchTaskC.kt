package app.rating

import app.media2.MediaUtils

class PrefetchTaskC {
        suspend fun execute() {
            val m = MediaUtils.notificationSender
            // Always passes isFree = true; no other mode is used.
            m.sendNotification(true)
        }
    }
