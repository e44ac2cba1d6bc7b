/*
 * Loads and shows an AdMob app open ad. load reads a floor price from the payload and launches
 * AppOpenLoadJob on the main dispatcher. appOpenAd is the ad that show, clear and isEmpty work on.
 * show attaches paid and full-screen callbacks before showing.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.HashMap;

import ads.adapter.AdCallbackAdapter;
import common.AppScope;
import kotlinx.coroutines.Dispatchers;
import xl.CoroutineLauncher;

public final class AppOpenAdAdapter extends AdProvider {

    public String adUnitId = "";
    public String payload = "";
    public double floorPrice = -1.0;
    public String priceText = "";
    public double lastPrice = -1.0;
    public AppOpenAd appOpenAd;

    public AppOpenAdAdapter(AdCallbackAdapter callback) {
        super(callback);
    }

    @Override
    public void load(String adUnitId, HashMap payload) {
        this.adUnitId = adUnitId;
        try{
            // The price entry is read in hundredths, so "250" becomes 2.5. A missing entry becomes
            // the text null, fails to parse and leaves floorPrice at -1.
            this.priceText = String.valueOf(payload.get("i8MUBtyS"));
            if (priceText.length() > 0) {
                this.floorPrice = Double.parseDouble(priceText) / 100.0;
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }

        Context context = com.bumptech.glide.d_2.h();

        if (context != null) {
            AppScope scope = AppScope.INSTANCE;
            CoroutineLauncher.launch(scope, Dispatchers.getMain(), null, new AppOpenLoadJob(adUnitId, this,context, null), 2);
        } else {
            // Without a context no load job starts, and the failure is reported straight away.
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
        }

    }

    @Override
    public boolean show(Activity activity) {
         AppOpenAd ad  = appOpenAd;
        if (ad != null) {

            ad.setOnPaidEventListener(new com.google.firebase.messaging.m_2(this, 24));

            // Kind 0 routes full-screen events back to this adapter as an app open ad.
            ad.setFullScreenContentCallback(new FullScreenCallback(this, 0));
            ad.show(activity);
            return true;
        } else {
            // When no ad is loaded, or it was cleared, the caller gets false and nothing is shown.
            return false;
        }
    }

    @Override
    public void clear() {

            this.appOpenAd = null;
    }

    @Override
    public boolean isEmpty() {
        return appOpenAd == null;
    }

    @Override
    public void onDestroy() {
    }
}
