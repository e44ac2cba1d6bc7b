package t1

/** The ad network provider base (BannerAdPresenter), under the name the AnyThink listeners use. */
typealias BaseAdProvider = BannerAdPresenter
