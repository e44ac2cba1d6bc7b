/*
 * Keeps bid ads ready per placement key, each list sorted by weight, plus queues of callbacks
 * waiting for ads and pacing checkers per placement. register (also reached through put) adds an
 * ad to every placement its group key maps to, then wakes one waiting callback of each placement
 * that has ads. pollValid and countValid prune expired ads as they read, while removeExpired
 * (commit) sweeps every list. After a show attempt, checkSecondary takes the ad out of all lists
 * and then checks pacing. Apart from the unitGroups accessors, the methods that touch the maps
 * lock the store, and list edits also take the adsByPlacement monitor.
 */
package app.ads

import app.ads.callback.AdReadyCallback
import app.sharing.events.AdCacheManager
import java.lang.ref.SoftReference
import java.util.concurrent.LinkedBlockingDeque

class AdCacheStore {
    /**
     * Waiting callbacks per placement, newest first, at most 30 each; they are held softly, so a
     * callback that was garbage collected is simply skipped when it is polled.
     */
    @JvmField
    val cacheByPlacement: HashMap<String?, LinkedBlockingDeque<SoftReference<AdReadyCallback?>>> = HashMap()
    /**
     * Pacing checkers keyed by placement; checkGroupBlocking also looks one up by the ad's
     * tracking source.
     */
    @JvmField
    val pacingByPlacement: HashMap<String?, ShowChecker> = HashMap()
    /**
     * Maps the group key (an ad's trackingInfo.key) to the placements that share its ads; register
     * appends to it, and the unitGroups setter replaces the whole map.
     */
    @JvmField
    var placementsByGroup: MutableMap<String?, MutableList<String?>> = HashMap()
    /** The placements of each ad unit (the configuration's groups that list it); set from the config. */
    @Suppress("UNCHECKED_CAST")
    var unitGroups: Map<String, List<String>>
        get() = placementsByGroup as Map<String, List<String>>
        set(value) {
            // Each list is copied into a new ArrayList, so register can append placements without
            // touching the caller's lists; the getter hands back the live map through an unchecked
            // cast.
            placementsByGroup = value.entries.associateTo(HashMap()) { (k, v) -> k as String? to ArrayList<String?>(v) }
        }

    /**
     * Per placement, ads in descending weight order; one ad object can sit in several lists, which
     * is why checkSecondary removes it from all of them.
     */
    @JvmField
    val adsByPlacement: HashMap<String?, MutableList<AbstractBidAd>> = HashMap()

    @Synchronized
    fun register(placementKey: String?, bidAd: AbstractBidAd) {
        try {
            // Ads without tracking info share one fallback group key, so their placements merge
            // into one group.
            val groupId = bidAd.trackingInfo?.key ?: ""
            var placements = placementsByGroup.get(groupId)
            if (placements == null) {
                placements = ArrayList<String?>()
                placementsByGroup.put(groupId, placements)
            }
            if (placements.isEmpty() || !placements.contains(placementKey)) {
                placements.add(placementKey)
            }
            // The ad goes into every placement of the group, not only placementKey; registering
            // the same ad twice inserts it twice.
            for (place in placements) {
                var ads = adsByPlacement.get(place)
                if (ads == null) {
                    ads = ArrayList()
                    adsByPlacement.put(place, ads)
                }
                synchronized(adsByPlacement) {
                    insertSorted(ads, bidAd)
                }
            }
            // Wake the most recent waiting callback of every placement that now has ads.
            for (place in placements) {
                val ads = adsByPlacement.get(place)
                val adCount = if (ads != null) ads.size else 0
                if (adCount > 0) {
                    val cb = cacheByPlacement.get(place)
                    if (cb != null) {
                        // pollFirst takes the newest callback, so each register wakes at most one
                        // callback per placement, and that callback is consumed even if its
                        // referent was already collected.
                        val softRef = cb.pollFirst()
                        if (softRef != null) {
                            val callback = softRef.get()
                            callback?.onAdReady()
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            // Any failure, including one thrown by a callback, is printed and swallowed;
            // placements already updated keep the ad.
            e.printStackTrace()
        }
    }

    /** Caches [bidAd] under [placementKey] (and the other placements of its group). */
    fun put(placementKey: String?, bidAd: AbstractBidAd) = register(placementKey, bidAd)

    /** Ends a round of puts: expired ads and ads of networks no longer ready are dropped. */
    fun commit() = removeExpired()

    @Synchronized
    fun pushCallback(placementKey: String?, callback: AdReadyCallback?) {
        var queue = cacheByPlacement.get(placementKey)
        if (queue == null) {
            queue = LinkedBlockingDeque(30)
            cacheByPlacement.put(placementKey, queue)
        }
        // When the queue is full, the oldest callback (the last one) is dropped to make room, so
        // the 31st push evicts the first.
        if (queue.remainingCapacity() <= 0) {
            queue.pollLast()
        }
        queue.offerFirst(SoftReference(callback))
    }

    @Synchronized
    fun checkGroupBlocking(bidAd: AbstractBidAd) {
        val groupId = bidAd.trackingInfo?.source ?: ""
        var checker = pacingByPlacement.get(groupId)
        // tryShow gets the ad's minVersion, or 0 when it is missing. A true result from the
        // source's checker ends the method; otherwise, including when the source has no checker,
        // each other placement of the ad's group is tried in order until one returns true.
        val skip = checker?.run { tryShow(bidAd.trackingInfo?.minVersion ?: 0) } ?: false
        if (!skip) {
            val placements = placementsByGroup.get(bidAd.trackingInfo?.key)
            if (placements == null) {
                return
            }
            for (place in placements) {
                // Skips the placement equal to the source key, whose checker was already tried
                // above.
                if (place == groupId) {
                    continue
                }
                checker = pacingByPlacement.get(place)
                val result = checker?.run { tryShow(bidAd.trackingInfo?.minVersion ?: 0) }
                if (result == true) {
                    return
                }
            }
        }
    }

    @Synchronized
    fun removeExpired() {
        // Lists left empty stay in the map.
        synchronized(adsByPlacement) {
            val entryIterator = adsByPlacement.entries.iterator()
            while (entryIterator.hasNext()) {
                val entry = entryIterator.next()
                val bidIter = entry.value.iterator()
                while (bidIter.hasNext()) {
                    val bid = bidIter.next()
                    // An ad survives only if it is not expired, has tracking info and has a
                    // network (looked up by minVersion) that AdCacheManager reports ready; every
                    // other case falls through to the remove below.
                    if (!bid.isExpired()) {
                        val info = bid.trackingInfo
                        if (info != null) {
                            val item = AdCacheManager.getNetwork(info.minVersion)
                            if (item == null || !item.isReady()) {
                                bidIter.remove()
                            }
                            continue
                        }
                    }
                    bidIter.remove()
                }
            }
        }
    }

    @Synchronized
    fun countValid(placementKey: String?): Int {
        // Unlike pollValid, only expiry is checked here, so ads whose network is not ready still
        // count.
        val ads = adsByPlacement.get(placementKey)
        if (ads == null) {
            return 0
        }
        var count = 0
        synchronized(adsByPlacement) {
            val iter = ads.iterator()
            while (iter.hasNext()) {
                val ad = iter.next()
                if (ad.isExpired()) {
                    iter.remove()
                    continue
                }
                count = count + 1
            }
        }
        return count
    }

    /** Returns the first ad whose network is ready; expired ads and ads without info are dropped. */
    @Synchronized
    fun pollValid(placementKey: String?): AbstractBidAd? {
        val ads = adsByPlacement.get(placementKey)
        if (ads == null) {
            return null
        }
        val iter = ads.iterator()
        synchronized(adsByPlacement) {
            // The returned ad stays in its list until checkSecondary or a sweep removes it. Ads
            // whose network is absent or not ready are kept and skipped, so a later call can still
            // return them.
            while (iter.hasNext()) {
                val next = iter.next()
                if (!next.isExpired()) {
                    val info = next.trackingInfo
                    if (info != null) {
                        val item = AdCacheManager.getNetwork(info.minVersion)
                        if (item != null && item.isReady()) {
                            return next
                        }
                        continue
                    }
                }
                iter.remove()
            }
        }
        return null
    }

    @Synchronized
    fun getOrCreateList(placementKey: String?): MutableList<AbstractBidAd> {
        // Returns the live list: edits made by the caller change the store directly and are not
        // re-sorted.
        var ads = adsByPlacement.get(placementKey)
        if (ads == null) {
            ads = ArrayList()
            adsByPlacement.put(placementKey, ads)
        }
        return ads
    }

    /**
     * After a format controller's show attempt (app.ads3): [bidAd] leaves every placement list (it
     * was shown or is spent), then the group's pacing is checked (checkGroupBlocking).
     */
    @Synchronized
    fun checkSecondary(bidAd: AbstractBidAd) {
        synchronized(adsByPlacement) {
            // remove takes out only the first occurrence, matched by equals, from each list.
            for (ads in adsByPlacement.values) ads.remove(bidAd)
        }
        // Runs while the store lock is still held, which is allowed because the lock is reentrant.
        checkGroupBlocking(bidAd)
    }

    companion object {
        /** Inserts the ad before the first one with a lower weight, else appends it. */
        @JvmStatic
        fun insertSorted(list: MutableList<AbstractBidAd>, bidAd: AbstractBidAd) {
            if (list.isEmpty()) {
                list.add(bidAd)
                return
            }
            // Example: with weights [5, 3], inserting 4 lands at index 1, giving [5, 4, 3], while
            // inserting 2 is appended. An ad with a null weight, or a list holding only null
            // weights, always appends.
            val weight = bidAd.trackingInfo?.weight
            var index = 0
            val iter = list.iterator()
            while (iter.hasNext()) {
                val existing = iter.next()
                val otherWeight = existing.trackingInfo?.weight
                if (weight != null && otherWeight != null && weight > otherWeight) {
                    // Returning right after the add means the iterator is never used once the list
                    // has changed.
                    list.add(index, bidAd)
                    return
                }
                if (index == list.size - 1) {
                    list.add(bidAd)
                    return
                }
                index = index + 1
            }
        }
    }
}
