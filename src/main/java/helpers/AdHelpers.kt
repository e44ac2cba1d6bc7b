package helpers

import android.app.Activity
import app.ads.AbstractBidAd
import app.anim.AnimBindings

/** Runs [action] once [ad] is over (at once when there is none), as AnimBindings.runAfterAd does. */
fun runWithAd(activity: Activity, ad: AbstractBidAd?, action: () -> Unit) =
    AnimBindings.runAfterAd(activity, ad, false, action)
