package factory

import android.app.Activity
import android.view.ViewGroup
import app.ads.AdFormat
import app.ads.AdLoaderSelector
import nativead.NativeAdContainer

/** The native placements' loaders: what they show are native bid ads (AdLoaderSelector). */
class NativeAdFactory : AdFactory(4) {

    override fun create(providers: String): AdFormat = AdFormat(providers, 4)

    override fun showAd(
        activity: Activity,
        container: ViewGroup?,
        nativeContainer: NativeAdContainer?,
        sceneId: String,
        format: AdFormat?,
        listener: Any?
    ): AdLoaderSelector? = super.showAd(activity, container, nativeContainer, sceneId, format, listener) as? AdLoaderSelector
}
