package app.ads

import app.billing.PayDialogHelper

/**
 * An ad loader's state (active loaders are told when the app returns to the foreground), and in
 * its companion the app-wide flags of what is on screen: which dialogs and which full-screen ads
 * are showing. Dialogs and ad screens set their flag while they show; banners and the download
 * prompts ask isBusy / isFullScreenShowing before they appear.
 */
abstract class AdState {

    /** Whether this loader currently holds or loads an ad. */
    @JvmField
    var active: Boolean = false

    /** Called on active loaders when the app comes to the foreground (true) or leaves it. */
    abstract fun onForeground(foreground: Boolean)

    /** Called on active loaders when the app goes to the background. */
    open fun onBackground() = onForeground(false)

    companion object {
        // ---- dialogs on screen ----
        @JvmField var dialogShowing = false
        @JvmField var dialogShown = false
        @JvmField var isDialogShowing = false
        /**
         * The same flag as dialogShowing, under the name the message and OK dialogs use: the clipboard prompt
         * (a message dialog) clears, when it closes, the flag the browser controller set before showing it.
         */
        @JvmStatic
        var isShown: Boolean
            get() = dialogShowing
            set(value) { dialogShowing = value }
        @JvmField var promptShowing = false
        @JvmField var infoShowing = false
        @JvmField var isPayDialogShowing = false
        @JvmField var isLoadingDialogShowing = false
        @JvmField var isDownloadDialogShowing = false
        @JvmField var isShowingResultAd = false

        /** A web page is being parsed for media. */
        @JvmField var parsing = false

        // ---- ads on screen ----
        @JvmField var adShowing = false
        @JvmField var interstitialShowing = false
        @JvmField var rewardedShowing = false
        @JvmField var appOpenShowing = false
        @JvmField var splashShowing = false
        @JvmField var fullScreenShowing = false
        @JvmField var isFullScreenAdShowing = false
        @JvmField var isInterstitialAdShowing = false
        @JvmField var isAppOpenAdShowing = false
        @JvmField var isRewardedAdShowing = false
        @JvmField var isSplashAdShowing = false

        /** Any full-screen ad is on screen (these flags, or AdManager's). */
        @JvmStatic
        fun isFullScreenShowing(): Boolean =
            adShowing || interstitialShowing || rewardedShowing || appOpenShowing || splashShowing ||
                fullScreenShowing || isFullScreenAdShowing || isInterstitialAdShowing || isAppOpenAdShowing ||
                isRewardedAdShowing || isSplashAdShowing || AdManager.isAdShowing || AdManager.isInsertShowing

        @JvmStatic
        fun isAdShowing(): Boolean = isFullScreenShowing()

        @get:JvmName("getIsAdShowing")
        val isAdShowing: Boolean
            get() = isFullScreenShowing()

        /** Any dialog of the app is showing. */
        @JvmStatic
        fun isDialogOnScreen(): Boolean =
            dialogShowing || isDialogShowing || isShown || promptShowing || infoShowing || isPayDialogShowing ||
                isLoadingDialogShowing || isDownloadDialogShowing || isShowingResultAd

        /** A dialog or a full-screen ad is in front of the screen. */
        @JvmStatic
        fun isBusy(): Boolean = isDialogOnScreen() || isFullScreenShowing()

        /** Banners pause (and skip loading) while something covers the screen. */
        @JvmStatic
        fun shouldPauseBanner(): Boolean = isBusy()

        @JvmStatic
        fun shouldSkipBannerLoad(): Boolean = isBusy()

        val isBannerPaused: Boolean
            get() = shouldPauseBanner()

        /** A loading dialog is up. */
        val isLoading: Boolean
            get() = isLoadingDialogShowing

        /** The ad SDKs were set up (AdManager.initialized). */
        val initialized: Boolean
            get() = AdManager.initialized

        @JvmStatic
        fun isReady(): Boolean = AdManager.initialized

        /** Ads are removed by a purchase (the user is VIP). */
        val isAdFree: Boolean
            get() = PayDialogHelper.isVip()

        /** Ads are shown (the user is not VIP). */
        val enabled: Boolean
            get() = !PayDialogHelper.isVip()

        /** Times a screen asked for its ads (init / prepare / refresh / preload) in this process. */
        @JvmStatic
        var count = 0

        /**
         * A screen with ads opens: the ad formats it shows (interstitial on leaving, native and
         * banner in place) are loaded now unless ready. Nothing for a VIP user.
         */
        @JvmStatic
        fun init() {
            count++
            if (!enabled) return
            AdManager.preloadInsertAd(app.ads2.AdLevel.DEFAULT)
            AdManager.preloadNative()
            AdManager.preloadBanner()
        }

        @JvmStatic
        fun prepare() = init()

        @JvmStatic
        fun refresh() = init()

        @JvmStatic
        fun preload() = init()
    }
}
