package com.google.firebase.messaging;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import app.ads.AppOpenAdAdapter;
import app.ads.CacheStore;
import app.ads.InterstitialAdAdapter;
import app.callbacks.DispatchLambda;
import app.helper.AppUtils;
import app.location.LocationError;
import app.ads.PriceSample;
import pricing.CheckBindingAdapters;

/**
 * The app's small task and ad callbacks (under the short name the minifier gave them); kind picks
 * the callback and what target is:
 * 4 - location settings check done: the DispatchLambda hears whether location is on;
 * 21 - a task step that passes the task's result on;
 * 24, 25 - AdMob paid event of an app-open (24) or interstitial (25) ad: the revenue is recorded
 * and reported, as the native ad's listener does.
 */
public final class m_2 implements OnCompleteListener, Continuation, OnPaidEventListener {
    public final Object target;
    public final int kind;

    public m_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        // Kind 4: only the boolean carries the result, as in the platform source's check.
        ((DispatchLambda) target).invoke(task.isSuccessful(), LocationError.NONE);
    }

    @Override
    public Object then(Task task) {
        return task.getResult();
    }

    @Override
    public void onPaidEvent(AdValue adValue) {
        if (kind == 24) {
            AppOpenAdAdapter owner = (AppOpenAdAdapter) target;
            PriceSample sample = AppUtils.createAdValueRecord(adValue, owner.payload);
            if (owner.floorPrice > 1.0E-9d && CheckBindingAdapters.adjustPrice(sample.price) != owner.lastPrice) {
                CacheStore.addAmount(owner.adUnitId, sample.price);
            }
            owner.onPaidRevenue(sample);
        } else {
            InterstitialAdAdapter owner = (InterstitialAdAdapter) target;
            PriceSample sample = AppUtils.createAdValueRecord(adValue, owner.payload);
            if (owner.floorPrice > 1.0E-9d && CheckBindingAdapters.adjustPrice(sample.price) != owner.lastPrice) {
                CacheStore.addAmount(owner.adUnitId, sample.price);
            }
            owner.onPaidRevenue(sample);
        }
    }
}
