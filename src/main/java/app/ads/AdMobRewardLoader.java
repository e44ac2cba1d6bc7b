/*
 * Loads an AdMob rewarded ad for one placement and carries an optional floor price read from the
 * payload. load parses the price, then launches LoadRewardedAdAction on the main dispatcher.
 * RewardedLoadCallback later stores the loaded ad in rewardedAd, which hasNoReadyAd and destroy
 * then use.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import kotlin.Unit;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Dispatchers;
import xl.CoroutineLauncher;

public final class AdMobRewardLoader extends AdProvider {
    public String bidPrice;
    public String adSourceId;
    /**
     * Stays -1 until load parses a payload price; RewardedLoadCallback treats any value at or
     * below 1e-9 as no floor.
     */
    public double floorPrice;
    public RewardedAd rewardedAd;

    public AdMobRewardLoader(AdCallbackAdapter callback) {
        super(callback);
        this.adSourceId = "";
        this.floorPrice = -1.0d;
        this.bidPrice = "";
    }

    @Override
    public void load(String str, HashMap objects) {
        int length;
        try {
            // String.valueOf turns a missing key into the non-empty text "null", so parseDouble
            // throws, the catch prints it and floorPrice keeps its old value while bidPrice keeps
            // the raw text.
            String string = String.valueOf(objects.get("i8MUBtyS"));
            this.bidPrice = string;
            length = 0;
            if (string.length() > 0) {
                length = 1;
            }
            // Example: a payload value of "250" gives a floorPrice of 2.5.
            if (length != 0) {
                // The configured value is in cents
                this.floorPrice = Double.parseDouble(this.bidPrice) / 100.0d;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Context context = com.bumptech.glide.d_2.h();
        // Without a Context no load starts and the failure is reported at once with -10008.
        if (context != null) {
            CoroutineLauncher.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), null, new LoadRewardedAdAction(str, this, context, null), 2);
        } else {
            reportError(-10008, "ERROR_LOAD_NULL");
            Unit unit = Unit.INSTANCE;
        }
    }

    @Override
    public void dropExpiredAd() {
    }

    /** Readiness of this loader's ad is answered by hasNoReadyAd. */
    @Override
    public boolean isAdMissing() {
        return hasNoReadyAd();
    }

    /** The expired ad is dropped by dropExpiredAd (after the pending load timeout stops). */
    @Override
    public void release() {
        cancelPending();
        dropExpiredAd();
    }

    @Override
    public void destroy() {
        // Only the reference is dropped, which is enough for hasNoReadyAd to report no ad.
        this.rewardedAd = null;
    }

    @Override
    public boolean hasNoReadyAd() {
        return this.rewardedAd == null;
    }
}
