/*
 * Bridges AnyThink splash callbacks to an AnyThinkSplashAdapter, and onAdLoaded does most of the
 * work. On load it resolves a price, then fails the load if this listener's placementId is already
 * pending in the AnyThink initializer registered under id 26. Otherwise it adds the owner's
 * placement id to that initializer, so a later load of the same unit fails. Timeouts and no-ad
 * errors both pass through BannerAdPresenter.handleTimeout before any failure is reported.
 */
package app.ads;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.core.common.g.bq_2;
import com.anythink.network.admob.AdmobATSplashAdapter;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdExtraInfo;
import com.anythink.splashad.api.ATSplashExListener;

import java.lang.reflect.Field;

import app.components.AdDataUtils;
import app.sharing.events.AdCacheManager;

/**
 * ATSplashExListener implementation for splash format, mapping AnyThink callbacks
 * to the AnyThinkSplashAdapter lifecycle methods.
 */
public final class AnyThinkSplashListener implements ATSplashExListener {

	/** Adapter instance that implements splash lifecycle handling. */
	public final AnyThinkSplashAdapter owner;

	/** Ad unit identifier checked against already loaded units. */
	public final String placementId;

	public AnyThinkSplashListener(AnyThinkSplashAdapter owner, String placementId) {
		this.owner = owner;
		this.placementId = placementId;
	}

	@Override
	public final void onAdClick(ATAdInfo aTAdInfo) {
		this.owner.handleClick();
	}

	@Override
	public final void onAdDismiss(ATAdInfo aTAdInfo, ATSplashAdExtraInfo aTSplashAdExtraInfo) {
		View view = this.owner.container;
		if (view != null) {
			view.setVisibility(View.GONE);
		}

		this.owner.handleClosed();
	}

	@Override
	public final void onAdLoadTimeout() {
		BannerAdPresenter.handleTimeout(this.owner);
	}

	/**
	 * Called when splash ad load finishes (success or failure).
	 * Performs price extraction for AdMob-backed splash ads, duplicate load check,
	 * SDK network type mapping and forwards loaded/failed states to the adapter.
	 */
	@Override
	public final void onAdLoaded(boolean flag) {
		ATAdStatusInfo aTAdStatusInfo;
		double d = 0.0;
		boolean useLocalPrice = false;
		ATSplashAd aTSplashAd = this.owner.splashAd;
		// The top ad info comes from the splash ad's status; a missing ad or a missing status
		// leaves it null, and the load later fails with code 2.
		ATAdInfo aTAdInfo = (aTSplashAd == null || (aTAdStatusInfo = aTSplashAd.checkAdStatus()) == null) ? null : aTAdStatusInfo.getATTopAdInfo();
		// Price extraction runs only for network type 4; for every other type d stays 0.
		if (aTAdInfo != null && AdDataUtils.networkTypeOf(aTAdInfo.getNetworkFirmId()) == 4) {
			try {
				// Declared fields are read by reflection with access checks turned off. Any
				// Throwable is printed, and d keeps whatever was read, which is 0 if nothing was.
				Field field = aTAdInfo.getClass().getDeclaredField("a");
				field.setAccessible(true);
				Object object = field.get(aTAdInfo);
				if (object instanceof AdmobATSplashAdapter) {
					bq_2 unitGroupInfo = ((AdmobATSplashAdapter)object).getUnitGroupInfo();
					if (unitGroupInfo != null) {
						Field field2 = unitGroupInfo.getClass().getDeclaredField("K");
						field2.setAccessible(true);
						d = field2.getDouble(unitGroupInfo);
					}
				}
			}
			catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			// fall back to the adapter's price, then to a value derived from the placement
			if (!(d > 0.0)) {
				d = this.owner.price;
				if (!(d > 0.0)) {
					d = AdDataUtils.randomPlacementValue(aTAdInfo.getPlacementId(), 10.5, 100.5);
				}
			}
		}

		// This runs before every check below, so the local price is raised even for loads that
		// then fail.
		this.owner.raisePriceLocal(d);
		InitializableSdk sdk = AdCacheManager.getSdk(26);
		if (sdk instanceof AnyThinkInitializer) {
			AnyThinkInitializer initializer = (AnyThinkInitializer)sdk;
			// A placement that is already pending means a second load; it fails with -10009 and is
			// not added again.
			if (initializer.pending.contains(this.placementId)) {
				this.owner.handleLoadFailed(-10009, "ERROR_LOAD_TWICE_ERROR");
				return;
			}
		}

		if (aTAdInfo == null) {
			this.owner.handleLoadFailed(2, "load failed");
			return;
		}

		// A custom failure releases the adapter before reporting, which the other failure paths do
		// not do.
		if (AdDataUtils.isCustomFailed(aTAdInfo.getExtInfoMap())) {
			this.owner.release();
			this.owner.handleLoadFailed(3, "load failed custom");
			return;
		}

		sdk = AdCacheManager.getSdk(26);
		if (sdk instanceof AnyThinkInitializer) {
			AnyThinkInitializer registered = (AnyThinkInitializer)sdk;
			// Once registered here, any later onAdLoaded for the same id takes the load-twice
			// path.
			registered.pending.add(this.owner.getPlacementId());
		}

		// Firm id 2 uses the locally derived d; every other firm uses the ecpm that AnyThink
		// reports.
		if (aTAdInfo.getNetworkFirmId() == 2) {
			useLocalPrice = true;
		}

		if (useLocalPrice) {
			this.owner.setPrice(d);
		} else {
			this.owner.setPrice(aTAdInfo.getEcpm());
		}

		this.owner.setNetworkType(AdDataUtils.networkTypeOf(aTAdInfo.getNetworkFirmId()));
		this.owner.handleLoaded();
	}

	/**
	 * Called when splash is shown to the user. Delegate show/impression
	 * handling to the adapter.
	 */
	@Override
	public final void onAdShow(ATAdInfo aTAdInfo) {
		this.owner.handleImpression();
		this.owner.handleShow(AdDataUtils.createAdInfoRecord(aTAdInfo));
	}

	@Override
	public final void onDeeplinkCallback(ATAdInfo aTAdInfo, boolean bl) {
	}

	@Override
	public final void onDownloadConfirm(Context context, ATAdInfo aTAdInfo, ATNetworkConfirmInfo aTNetworkConfirmInfo) {
	}

	@Override
	public final void onNoAdError(AdError adError) {
		BannerAdPresenter.handleTimeout(this.owner);
		// 100 is the fallback code for a null error, a null code, or a code that is not an
		// integer; for example, "abc" throws NumberFormatException and yields 100.
		int n = 100;
		try {
			if (adError != null) {
				String string = adError.getCode();

				if (string != null) {
					n = Integer.parseInt(string);
				} else {
					n = 100;
				}
			} else {
				n = 100;
			}
		}
		catch (Exception exception) {
			n = 100;
		}

		// The description is null when the error itself is null.
		this.owner.handleLoadFailed(n, adError != null ? adError.getDesc() : null);
	}
}
