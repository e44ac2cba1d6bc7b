package com.bumptech.glide.manager

import app.ads.AbstractBidAd
import app.ads.BidManager
import settings.SettingsEntry

/**
 * The app's bid link the minifier put under glide's package: ties a bid ad (AbstractBidAd
 * .biddingCallback) to the loader that placed it. [v] is that loader (a BidManager); [u] is set
 * once the loader was told of a price change.
 */
class s_2(@JvmField var v: Any?) {

    @JvmField
    var u: Boolean = false

    /** The bid ad [ad] failed to load ([status], [error]): the loader goes on with its next source. */
    fun i(ad: AbstractBidAd, info: SettingsEntry, status: Int, error: String?) {
        (v as BidManager).onBidFailed(ad, info, status, error)
    }
}
