package app.ads

/** Told when the splash's full-screen ad is over (AdManager.showOpenAd / showInterstitialAd). */
interface AdFinishCallback {
    fun onFinish()
}
