/*
 * Tears down the holder's adView: empties its parent container, destroys it and clears the
 * reference.
 */
package app.ads

import android.view.ViewGroup

class BannerDestroyLambda(val holder: GoogleBannerAdapter) {
    fun run() {
        if (holder.adView?.parent is ViewGroup) {
            (holder.adView?.parent as ViewGroup).removeAllViews()
        }
        holder.adView?.destroy()
        holder.adView = null
    }
}
