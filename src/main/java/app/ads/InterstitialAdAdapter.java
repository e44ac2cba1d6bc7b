/*
 * Loads and shows an AdMob interstitial in the same steps as the app open adapter. load parses a
 * floor price and launches AdmobInterstitialLoadJob on the main dispatcher. show wires paid and
 * full-screen callbacks onto interstitialAd and shows it. clear drops the ad, so isEmpty turns
 * true.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import common.AppScope;
import kotlinx.coroutines.Dispatchers;
import xl.CoroutineLauncher;

public final class InterstitialAdAdapter extends AdProvider {

    // Mutable fields
    public String adUnitId = "";
    public String payload = "";
    public double floorPrice = -1.0;
    public String priceText = "";
    public double lastPrice = -1.0;
    public InterstitialAd interstitialAd;

    public InterstitialAdAdapter(AdCallbackAdapter callback) {
        super(callback);
    }

    @Override
    public void load(String adUnitId, HashMap payload) {
        this.adUnitId = adUnitId;
        try {
            // Extract floor price from payload
            this.priceText = String.valueOf(payload.get("i8MUBtyS"));
            // The price text is in hundredths, so "150" gives 1.5. A null entry becomes the text
            // null; the parse throws, the error is printed and floorPrice stays -1.
            if (priceText.length() > 0) {
                this.floorPrice = Double.parseDouble(priceText) / 100.0;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Context context = com.bumptech.glide.d_2.h();
        if (context != null) {
            CoroutineLauncher.launch(AppScope.INSTANCE,
                    Dispatchers.getMain(),
                    null,
                    new AdmobInterstitialLoadJob(adUnitId, this, context, null), 2);
        } else {
            // Without a context the failure is sent at once and no job starts.
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public boolean show(Activity activity) {
        InterstitialAd ad = this.interstitialAd;
        if (ad != null) {
            ad.setOnPaidEventListener(new com.google.firebase.messaging.m_2(this, 25));

            // Kind 1 tells FullScreenCallback to treat this adapter as an interstitial.
            ad.setFullScreenContentCallback(new FullScreenCallback(this, 1));
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public void clear() {
        // Dropping the reference is enough for isEmpty to report true and for show to return
        // false.
        this.interstitialAd = null;
    }

    @Override
    public boolean isEmpty() {
        return this.interstitialAd == null;
    }

    @Override
    public void onDestroy() {
        // No-op
    }
}
