package com.tools.web.hi.browser.download

import app.history.storage.MediaEntry

/**
 * A detected video's download state as the download dialogs read it: it is kept in [MediaEntry.height]
 * (0 new, 2 running, 3 failed, 4 done; the detect dialog writes it there).
 */
var MediaEntry.status: Int
    get() = height
    set(value) {
        height = value
    }

/** The chosen resolution: the index into [MediaEntry.sources] kept in [MediaEntry.flags]. */
var MediaEntry.resoIndex: Int
    get() = flags
    set(value) {
        flags = value
    }
