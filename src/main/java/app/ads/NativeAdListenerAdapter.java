package app.ads;

import kotlinx.coroutines.GlobalScope;
import xl.CoroutineLauncher;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;

import app.sharing.events.AdCacheManager;

/**
 * Adapter bridging TradPlus native ad callbacks to the internal
 * {@link NativeAdLoader} handlers.
 */
public final class NativeAdListenerAdapter extends NativeAdListener {

	public final String adUnitKey;
	public final NativeAdLoader callback;

	/**
	 * @param adUnitKey ad unit checked against already loaded units
	 * @param callback the internal adapter receiving loader events
	 */
	public NativeAdListenerAdapter(String adUnitKey, NativeAdLoader callback) {
		this.adUnitKey = adUnitKey;
		this.callback = callback;
	}

	/**
	 * Forwarded when a native ad is clicked.
	 */
	@Override
	public final void onAdClicked(TPAdInfo info) {
		this.callback.handleClick();
	}

	/**
	 * Forwarded when a native ad is closed.
	 */
	@Override
	public final void onAdClosed(TPAdInfo info) {
		this.callback.handleClosed();
	}

	/**
	 * Forwarded when a native ad is displayed (impression).
	 */
	@Override
	public final void onAdImpression(TPAdInfo info) {
		// The ad is removed from the cache before impression and show handling run.
		this.callback.removeFromCache();
		this.callback.handleImpression();
		this.callback.handleShow(AdPriceUtils.toAdPriceInfo(info));
	}

	/**
	 * Forwarded when ad load fails, with the error's code and message.
	 */
	@Override
	public final void onAdLoadFailed(TPAdError tPAdError) {
		int n;
		if (tPAdError != null) {
			n = tPAdError.getErrorCode();
		} else {
			// A null error is reported as code 0 with a null message.
			n = 0;
		}
		String string = tPAdError != null ? tPAdError.getErrorMsg() : null;
		this.callback.handleLoadFailed(n, string);
	}

	/**
	 * Forwarded when an ad is successfully loaded.
	 *
	 * <p>Rejects a second load of the same ad unit, records the loader's
	 * placement, sets price and network type, then finishes the load on a
	 * coroutine.</p>
	 */
	@Override
	public final void onAdLoaded(TPAdInfo tPAdInfo, TPBaseAd tPBaseAd) {
		// An ad unit already in cachedKeys is reported as a load failure with -10009 instead of
		// being loaded twice.
		InitializableSdk sdk = AdCacheManager.getSdk(22);
		if (sdk instanceof TradPlusInitAdapter) {
			TradPlusInitAdapter initAdapter = (TradPlusInitAdapter) sdk;
			if (initAdapter.cachedKeys.contains(this.adUnitKey)) {
				this.callback.handleLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
				return;
			}
		}

		NativeAdLoader loader = this.callback;
		InitializableSdk registeredSdk = AdCacheManager.getSdk(22);
		if (registeredSdk instanceof TradPlusInitAdapter) {
			TradPlusInitAdapter registeredAdapter = (TradPlusInitAdapter) registeredSdk;
			// This registers the loader's placementId, while the check above tests adUnitKey, so
			// the two must match for repeats to be caught.
			registeredAdapter.cachedKeys.add(loader.placementId);
		}

		if (tPAdInfo != null) {
			try {
				// An exception while estimating is printed and ignored, and the load still goes on
				// without a new price.
				loader.setPrice(AdPriceUtils.estimateEcpm(tPAdInfo.tpAdUnitId));
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}

		// A null info or null network id is mapped as an empty id.
		String networkId = "";
		if (tPAdInfo != null && tPAdInfo.adNetworkId != null) {
			networkId = tPAdInfo.adNetworkId;
		}
		loader.setNetworkType(AdPriceUtils.networkIdToType(networkId));

		// handleLoaded runs inside ResetCoroutine rather than directly in this callback.
		CoroutineLauncher.launch(GlobalScope.INSTANCE, null, null, new ResetCoroutine(loader, null), 3);
	}

	/**
	 * Forwarded when ad shown but failed (show-failure).
	 */
	@Override
	public final void onAdShowFailed(TPAdError tPAdError, TPAdInfo tPAdInfo) {
		int n;
		this.callback.removeFromCache();
		if (tPAdError != null) {
			n = tPAdError.getErrorCode();
		} else {
			n = 0;
		}
		String string = tPAdError != null ? tPAdError.getErrorMsg() : null;
		this.callback.handleShowFailed(n, string);
	}
}
