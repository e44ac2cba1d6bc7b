package adcallback

/** A screen's listener of an inline ad it places (native, banner, native app-open): also told of the load. */
interface NativeAdCallback : FullScreenAdCallback {
    fun onAdLoaded()
    fun onAdRequest()
}
