/*
 * Stand-in for Glide's Downsampler.DecodeCallbacks as the decode callbacks merged into
 * app.reward.RewardAdHandler implement it (Glide's own names differ): told when the image bounds
 * were read and when a bitmap was decoded.
 */
package q7

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool

interface DecodeListener {
    fun onDecoded(bitmap: Bitmap?, recycler: BitmapPool)
    fun onBoundsObtained()
}
