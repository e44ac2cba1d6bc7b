/*
 * Full-screen callback for open ads in two forms: type 0 starts HotOpenAdTask, and any other type
 * starts ColdOpenAdTask. The caller shares with it a boolean ref for the ad state and an object
 * ref that holds the task's Job. On show it clears the flag, records the show, preloads insert and
 * banner ads when a listener exists, and launches the task on MainScope, storing the Job. On close
 * or show failure it sets the flag again and cancels that Job, so show must come first for there
 * to be anything to cancel.
 */
package app.ads2;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScopeKt;
import xl.CoroutineLauncher;
import android.os.SystemClock;

import com.tools.web.hi.browser.app.BaseApplication;

import adcallback.FullScreenAdCallback;
import app.analytics2.AnalyticsReporter;
import app.init.ConsentLoadListener;
import media.MediaTypeInfo;
import settings.SettingsEntry;
import tracking.AdEventReporter;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Ref.ObjectRef;
import app.ads.AdManager;

public final class InterstitialAdEventHandler implements FullScreenAdCallback {

    public final int type;
    /**
     * False while the ad is on screen and true once it closes or fails; the launched task gets the
     * same ref.
     */
    public final BooleanRef adState;
    /**
     * Holds the Job launched on show; it stays null until then, so cancelling checks for null.
     */
    public final ObjectRef adHolder;
    /**
     * May be null; it decides whether preloading happens and what runs after close.
     */
    public final ConsentLoadListener listener;

    public InterstitialAdEventHandler(BooleanRef z, ObjectRef ref, ConsentLoadListener adDialogListener, int i) {
        this.type = i;
        this.adState = z;
        this.adHolder = ref;
        this.listener = adDialogListener;
    }

    @Override
    public final void onAdClick(SettingsEntry settingsEntry) {
        // Both branches are the same, so type does not change click handling.
        switch (this.type) {
            case 0:
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_click", String.valueOf(AdManager.openAdSceneId));
                AdEventReporter.record(AnalyticsReporter.helper.openClicks, AdManager.openAdSceneId);
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
            default:
                AdManager.recordAdClick();
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.instance;
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_click", String.valueOf(AdManager.openAdSceneId));
                AdEventReporter.record(AnalyticsReporter.helper.openClicks, AdManager.openAdSceneId);
                AdManager.lastCheckTime = SystemClock.elapsedRealtime();
                return;
        }
    }

    @Override
    public final void onAdShow(SettingsEntry settingsEntry) {
        switch (this.type) {
            case 0:
                BooleanRef z = this.adState;
                ObjectRef ref = this.adHolder;
                ConsentLoadListener adDialogListener = this.listener;
                // Cleared first so the task launched below sees that the ad is showing.
                z.element = false;
                AdManager.isInsertShowing = true;
                AdManager.lastInterTime = SystemClock.elapsedRealtime();
                SystemClock.elapsedRealtime();
                AdManager.recordAdShowCount();
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                // The hot and cold variants send different one-time events: HB_openins here and
                // HB_opens below.
                AnalyticsReporter.reportOnce("HB_openins", null);
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_show", String.valueOf(AdManager.openAdSceneId));
                if (adDialogListener != null) {
                    AdManager.preloadInsertAd(AdLevel.DEFAULT);
                    AdManager.preloadBanner();
                }
                // The Job is stored in adHolder so that close or failure can cancel the task; the
                // task is given the ad state ref and the listener.
                ref.element = CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), null, null, (scope, completion) -> new HotOpenAdTask(z, adDialogListener).run(completion), 3);
                return;
            default:
                BooleanRef z2 = this.adState;
                ObjectRef ref2 = this.adHolder;
                ConsentLoadListener adDialogListener2 = this.listener;
                z2.element = false;
                AdManager.isInsertShowing = true;
                AdManager.lastInterTime = SystemClock.elapsedRealtime();
                SystemClock.elapsedRealtime();
                AdManager.recordAdShowCount();
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.instance;
                AnalyticsReporter.reportOnce("HB_opens", null);
                AnalyticsReporter.reportEventWithArg("HB_Ad_open_show", String.valueOf(AdManager.openAdSceneId));
                if (adDialogListener2 != null) {
                    AdManager.preloadInsertAd(AdLevel.DEFAULT);
                    AdManager.preloadBanner();
                }
                ref2.element = CoroutineLauncher.launch(CoroutineScopeKt.MainScope(), null, null, (scope, completion) -> new ColdOpenAdTask(z2, adDialogListener2).run(completion), 3);
                return;
        }
    }

    @Override
    public final void onAdClose(SettingsEntry settingsEntry) {
        switch (this.type) {
            case 0:
                BooleanRef z = this.adState;
                ObjectRef ref = this.adHolder;
                ConsentLoadListener adDialogListener = this.listener;
                // Mark the ad as closed and stop the running task before the application flag is
                // cleared.
                z.element = true;
                Job job = (Job) ref.element;
                if (job != null) {
                    job.cancel(null);
                }
                BaseApplication.adShowing = false;
                if (adDialogListener != null) {
                    // After the ad closes, the listener is asked to make sure its default URL is
                    // set.
                    adDialogListener.ensureDefaultUrl();
                    return;
                }
                return;
            default:
                BooleanRef z2 = this.adState;
                ObjectRef ref2 = this.adHolder;
                ConsentLoadListener adDialogListener2 = this.listener;
                z2.element = true;
                Job job2 = (Job) ref2.element;
                if (job2 != null) {
                    job2.cancel(null);
                }
                BaseApplication.adShowing = false;
                if (adDialogListener2 != null) {
                    adDialogListener2.ensureDefaultUrl();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onAdShowFailed(SettingsEntry settingsEntry, MediaTypeInfo mediaTypeInfo) {
        switch (this.type) {
            case 0:
                BooleanRef z = this.adState;
                ObjectRef ref = this.adHolder;
                ConsentLoadListener adDialogListener = this.listener;
                AnalyticsReporter analyticsReporter = AnalyticsReporter.instance;
                // The entry's maxVersion is logged as subAdPlatform; with no entry the text reads
                // "subAdPlatform=null,errorMsg=…".
                StringBuilder append = new StringBuilder("subAdPlatform=").append(settingsEntry != null ? Integer.valueOf(settingsEntry.maxVersion) : null).append(",errorMsg=");
                AnalyticsReporter.reportEventWithArg("HB_openinsf", append.append(mediaTypeInfo.errorMessage).toString());
                z.element = true;
                Job job = (Job) ref.element;
                if (job != null) {
                    job.cancel(null);
                }
                // onAdDismissed gets the listener even when it is null.
                AdManager.onAdDismissed(adDialogListener);
                return;
            default:
                BooleanRef z2 = this.adState;
                ObjectRef ref2 = this.adHolder;
                ConsentLoadListener adDialogListener2 = this.listener;
                z2.element = true;
                Job job2 = (Job) ref2.element;
                if (job2 != null) {
                    job2.cancel(null);
                }
                AdManager.onAdDismissed(adDialogListener2);
                // The cold variant logs after dismissal, the hot variant before.
                AnalyticsReporter analyticsReporter2 = AnalyticsReporter.instance;
                StringBuilder append2 = new StringBuilder("subAdPlatform=").append(settingsEntry != null ? Integer.valueOf(settingsEntry.maxVersion) : null).append(",errorMsg=");
                AnalyticsReporter.reportEventWithArg("HB_opensf", append2.append(mediaTypeInfo.errorMessage).toString());
                return;
        }
    }

    @Override
    public final void onAdPaid(SettingsEntry settingsEntry) {
        // Both types forward non-null paid entries the same way.
        switch (this.type) {
            case 0:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
            default:
                if (settingsEntry != null) {
                    app.ads.BidReporter.reportPaid(settingsEntry);
                }
                return;
        }
    }

    @Override
    public final void onAdReward() {

    }
}
