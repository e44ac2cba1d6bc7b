package app.cache

import android.util.SparseArray

/**
 * Times (elapsedRealtime, ms) kept per list position, e.g. when an ad row was last shown, so a
 * row is not refreshed again too soon.
 */
class AdTimeCache : SparseArray<Long>()
