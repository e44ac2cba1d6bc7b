package app.ads2

import android.app.Activity
import app.ads.AbstractBidAd
import app.anim.AnimBindings

/**
 * Shows [ad] over this screen when one is ready, then runs [action] (told whether an ad was shown
 * when it takes a Boolean); without an ad [action] runs at once. See AnimBindings.runAfterAd.
 */
fun Activity.adPlacement(ad: AbstractBidAd?, extra: Boolean, action: Any?) =
    AnimBindings.runAfterAd(this, ad, extra, action)
