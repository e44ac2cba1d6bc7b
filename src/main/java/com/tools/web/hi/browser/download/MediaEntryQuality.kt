package com.tools.web.hi.browser.download

import app.history.storage.MediaEntry

/** The chosen quality of a detected video: the index of its resolution ([resoIndex]). */
var MediaEntry.quality: Int
    get() = resoIndex
    set(value) {
        resoIndex = value
    }
