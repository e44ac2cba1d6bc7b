package app.rating

import app.size.SizeChooser

class PrefetchTaskD {
        suspend fun execute() {
            val m = SizeChooser.instance
            // Always passes isFree = true; no other mode is used.
            m.show(isFree = true)
        }
    }
