/*
 * Packs many small startup actions and factories into one Function0 keyed by an integer step.
 * invoke switches on the step. Some steps hand off to runStep, which reports an analytics event or
 * launches a coroutine on AppScope, and then return Unit. Others build and return a value: an ad
 * controller, a dialog, a configured Gson, the default MMKV, an empty list, a cache folder path or
 * the first install time. The shared constants below cover steps 0 to 29, and getCacheDirPath
 * serves the two folder steps.
 */
package app.lifecycle;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/* the cancel callback's lambda class (see KEY_DIALOG), not in the sources:
import androidx.activity.k0_2;
*/

import com.google.gson.GsonBuilder;
import com.google.gson.internal.Excluder;
import com.tencent.mmkv.MMKV;
import com.tools.web.hi.browser.app.BaseApplication;

import app.ads3.BannerAdController;
import app.ads3.InterstitialAdController;
import app.ads3.NativeAdController;
import app.ads3.RewardedAdController;
import app.analytics2.AnalyticsReporter;
import app.base.AppUtils;
import app.common.bind.BackPressedCallback;
import common.AppScope;
import app.billing2.DialogActionRunnable;
import app.ads.MmkvCache;
import app.billing2.ObserverHolder;
import app.dialog2.DefaultBrowserDialog;
import app.dialog2.KeyDialogFragment;
import json.JsonExclusionStrategy;
import app.rating.CheckDownloadCoroutine;
import app.rating.PrefetchTaskA;
import app.rating.PrefetchTaskB;
import app.rating.PrefetchTaskC;
import app.rating.PrefetchTaskD;
import util.StringUtils;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import xl.CoroutineLauncher;
import kotlin.jvm.internal.Lambda;

public final class StartupStep extends Lambda implements Function0 {
    /**
     * The number passed in picks the branch in every switch of this class; a number outside 0 to
     * 29 falls to the default branches and behaves like SKIPPED_STEP.
     */
    public static final StartupStep FLUSH_DATABASE = new StartupStep(0);
    public static final StartupStep BACK_PRESSED_CALLBACK = new StartupStep(1);
    /**
     * Steps 2 and 3 do the same thing: invoke sends them to runStep, which reports
     * HB_Wifi_popup_cancel through reportOnce.
     */
    public static final StartupStep WIFI_POPUP_CANCEL = new StartupStep(2);
    public static final StartupStep WIFI_POPUP_CANCEL_ALT = new StartupStep(3);
    /**
     * Steps 4 and 7 both run reportRegistration.
     */
    public static final StartupStep REPORT_REGISTRATION = new StartupStep(4);
    public static final StartupStep REPORT_LAUNCH = new StartupStep(5);
    public static final StartupStep MARK_REGISTERED = new StartupStep(6);
    public static final StartupStep REPORT_REGISTRATION_ALT = new StartupStep(7);
    /**
     * Each invoke of steps 8 to 13 builds a new controller or dialog, so every call returns a
     * separate object.
     */
    public static final StartupStep INTERSTITIAL_AD = new StartupStep(8);
    public static final StartupStep BANNER_AD = new StartupStep(9);
    /**
     * Steps 10 and 11 build the same rewarded controller type and differ only in the ad unit
     * string passed to it.
     */
    public static final StartupStep REWARDED_AD = new StartupStep(10);
    public static final StartupStep REWARDED_AD_ALT = new StartupStep(11);
    public static final StartupStep NATIVE_AD = new StartupStep(12);
    public static final StartupStep DEFAULT_BROWSER_DIALOG = new StartupStep(13);
    /**
     * Step 14 returns the first install time as a boxed Long, or -1 when it cannot be found.
     */
    public static final StartupStep FIRST_INSTALL_TIME = new StartupStep(14);
    public static final StartupStep GSON = new StartupStep(15);
    public static final StartupStep DEFAULT_MMKV = new StartupStep(16);
    public static final StartupStep KEY_DIALOG = new StartupStep(17);
    /**
     * Steps 18, 24, 28 and 29 go to runStep, which has no case for them, so they do nothing and
     * return Unit.
     */
    public static final StartupStep NO_OP = new StartupStep(18);
    public static final StartupStep CHECK_DOWNLOAD = new StartupStep(19);
    public static final StartupStep PREFETCH_TASK_A = new StartupStep(20);
    public static final StartupStep PREFETCH_TASK_B = new StartupStep(21);
    public static final StartupStep PREFETCH_TASK_C = new StartupStep(22);
    public static final StartupStep PREFETCH_TASK_D = new StartupStep(23);
    public static final StartupStep IDLE = new StartupStep(24);
    public static final StartupStep NEW_LIST = new StartupStep(25);
    /**
     * Steps 26 and 27 return cache paths for the feed_img_zip and feed_img folders.
     */
    public static final StartupStep FEED_IMAGE_ZIP_DIR = new StartupStep(26);
    public static final StartupStep FEED_IMAGE_DIR = new StartupStep(27);
    public static final StartupStep EMPTY_STEP = new StartupStep(28);
    public static final StartupStep SKIPPED_STEP = new StartupStep(29);
    /** The step AnalyticsReporter.init is given at app start and runs once it is set up: the session refresh (step 0). */
    public static final StartupStep DEFAULT = FLUSH_DATABASE;
    /**
     * The step ObserverHolder's lazy is made with: the quit pop-up's key dialog, whose cancel
     * callback is the lambda on ObserverHolder (see KEY_DIALOG). Nothing reads that lazy's value.
     */
    public static final StartupStep observerHolderInit = KEY_DIALOG;
    /**
     * The step of BookmarkBatchWriteCoroutine.lazyValue. Its body is not in the sources and no code
     * reads that value, so it stands on the step that runs nothing.
     */
    public static final StartupStep bookmarkBatchInit = SKIPPED_STEP;
    /**
     * Set at construction and never changed; it picks the branch in invoke, runStep and
     * getCacheDirPath.
     */
    public final int step;

    public StartupStep(int step) {
        // Arity 0 matches Function0, whose invoke takes no arguments.
        super(0);
        this.step = step;
    }

    /**
     * Either runs a side effect and returns Unit or returns a value, so callers must cast the
     * Object result to whatever their step yields.
     */
    @Override
    public final Object invoke() {
        int currentStep = step;
        switch (currentStep) {
            case 0:
                runStep();
                return Unit.INSTANCE;
            case 1:
                return new BackPressedCallback();
            case 2:
                runStep();
                return Unit.INSTANCE;
            case 3:
                runStep();
                return Unit.INSTANCE;
            case 4:
                runStep();
                return Unit.INSTANCE;
            case 5:
                runStep();
                return Unit.INSTANCE;
            case 6:
                runStep();
                return Unit.INSTANCE;
            case 7:
                runStep();
                return Unit.INSTANCE;
            case 8:
                return new InterstitialAdController();
            case 9:
                return new BannerAdController();
            // The inner switch sees the same step: step 10 takes the first ad unit string here,
            // and step 11 below falls to default and takes the second.
            case 10: {
                String str;
                switch (currentStep) {
                    case 10:
                        str = "YOUR_AD_UNIT_ID_1";
                        break;
                    default:
                        str = "YOUR_AD_UNIT_ID_2";
                        break;
                }
                return new RewardedAdController(str);
            }
            case 11: {
                String str;
                switch (currentStep) {
                    case 10:
                        str = "YOUR_AD_UNIT_ID_1";
                        break;
                    default:
                        str = "YOUR_AD_UNIT_ID_2";
                        break;
                }
                return new RewardedAdController(str);
            }
            case 12:
                return new NativeAdController();
            case 13:
                return new DefaultBrowserDialog();
            case 14: {
                // cached first install time, read from the package manager when missing
                long installTime = MmkvCache.getLong("first_install_time", -1L);
                // -1 marks a missing value. A failed lookup also leaves -1, which is returned but
                // not stored, so the next call asks the package manager again.
                if (installTime == -1L) {
                    BaseApplication.Companion appUtils = BaseApplication.Companion;
                    Context application = AppUtils.getApplication();
                    try {
                        PackageManager packageManager = application.getPackageManager();
                        // On API 28 and later the lookup passes flag 128, and earlier versions
                        // pass no flags; both read firstInstallTime from the result.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            installTime = packageManager.getPackageInfo(application.getPackageName(), 128).firstInstallTime;
                        } else {
                            installTime = packageManager.getPackageInfo(application.getPackageName(), 0).firstInstallTime;
                        }
                    } catch (PackageManager.NameNotFoundException e) {
                        // A missing package and any other failure are handled alike: the trace is
                        // printed and the result stays -1.
                        e.printStackTrace();
                        installTime = -1L;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        installTime = -1L;
                    }
                    if (installTime != -1L) {
                        // MmkvCache.put takes the value first and the key second.
                        MmkvCache.put(installTime, "first_install_time");
                    }
                }
                return installTime;
            }
            case 15: {
                GsonBuilder gsonBuilder = new GsonBuilder();
                JsonExclusionStrategy exclusionStrategy = new JsonExclusionStrategy();
                // the strategy applies to both serialization and deserialization
                /* Gson's GsonBuilder.setExclusionStrategies as the minified build inlined it (Gson's private fields); the call itself follows.
                Excluder excluder = gsonBuilder.excluder;
                // The excluder is cloned and given copied strategy lists, so the lists of the
                // builder's original excluder stay unchanged.
                Excluder copy = excluder.clone();
                ArrayList list = new ArrayList<>(excluder.serializationStrategies);
                copy.serializationStrategies = list;
                list.add(exclusionStrategy);
                ArrayList list1 = new ArrayList<>(excluder.deserializationStrategies);
                copy.deserializationStrategies = list1;
                list1.add(exclusionStrategy);
                gsonBuilder.excluder = copy;
                */
                // Gson's own call for the above (the minified build had it inlined): both directions get the strategy.
                gsonBuilder.setExclusionStrategies(exclusionStrategy);
                // Each call builds a new Gson with the exclusion strategy in place.
                return gsonBuilder.create();
            }
            case 16:
                return MMKV.defaultMMKV();
            case 17: {
                KeyDialogFragment keyDialogFragment = new KeyDialogFragment();
                // Both runnables hold the fragment; kind 0 is attached to close and kind 1 to
                // confirm.
                keyDialogFragment.onCloseAction = new DialogActionRunnable(keyDialogFragment, 0);
                keyDialogFragment.onConfirmAction = new DialogActionRunnable(keyDialogFragment, 1);
                /* The cancel callback is a minified lambda (androidx.activity.k0_2, kind 2, on ObserverHolder) whose body is not in the sources, and nothing runs KEY_DIALOG; kept as text, the cancel button only dismisses.
                keyDialogFragment.onCancelCallback = new k0_2(ObserverHolder.INSTANCE, 2);
                */
                return keyDialogFragment;
            }
            case 18:
                runStep();
                return Unit.INSTANCE;
            case 19:
                runStep();
                return Unit.INSTANCE;
            case 20:
                runStep();
                return Unit.INSTANCE;
            case 21:
                runStep();
                return Unit.INSTANCE;
            case 22:
                runStep();
                return Unit.INSTANCE;
            case 23:
                runStep();
                return Unit.INSTANCE;
            case 24:
                runStep();
                return Unit.INSTANCE;
            case 25:
                // A new empty list is returned on each call, so no two callers share one.
                return new ArrayList<>();
            case 26:
                return getCacheDirPath();
            case 27:
                return getCacheDirPath();
            case 28:
                runStep();
                return Unit.INSTANCE;
            default:
                runStep();
                return Unit.INSTANCE;
        }
    }

    // steps without an action fall through to the default branch
    public final void runStep() {
        // Runs the side effect for steps 0, 2 to 7 and 19 to 23. Each launch hands a new coroutine
        // to CoroutineLauncher on AppScope and returns without waiting for it.
        switch (step) {
            case 0:
                // Starts DbFlushAndSync on AppScope; DEFAULT points at this step.
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new DbFlushAndSync(null), 3);
                return;
            case 2:
                AnalyticsReporter.reportOnce("HB_Wifi_popup_cancel", null);
                return;
            case 3:
                AnalyticsReporter.reportOnce("HB_Wifi_popup_cancel", null);
                return;
            case 4:
                AnalyticsReporter.reportRegistration();
                return;
            case 5:
                AnalyticsReporter.reportLaunchIfDue();
                return;
            case 6: {
                // The in-memory flag is set first, and the same TRUE is cached under
                // KEY_REGIST_REPORTED before the launch report is requested.
                Boolean registered = AnalyticsReporter.registered = Boolean.TRUE;
                MmkvCache.put(registered, "KEY_REGIST_REPORTED");
                AnalyticsReporter.reportLaunchIfDue();
                return;
            }
            case 7:
                AnalyticsReporter.reportRegistration();
                return;
            case 19:
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new CheckDownloadCoroutine(null), 3);
                return;
            case 20:
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new PrefetchTaskA(null), 3);
                return;
            case 21:
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new PrefetchTaskB(null), 3);
                return;
            case 22:
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new PrefetchTaskC(null), 3);
                return;
            case 23:
                CoroutineLauncher.launch(AppScope.INSTANCE, null, null, new PrefetchTaskD(null), 3);
                return;
            // Steps 18, 24, 28, 29 and any unknown step reach here from invoke and do nothing.
            default:
                return;
        }
    }

    /**
     * Hands StringUtils.joinPath a builder holding the absolute path of the app cache directory,
     * File.separator and the folder name; step 26 names feed_img_zip.
     */
    public final String getCacheDirPath() {
        switch (step) {
            case 26: {
                StringBuilder sb = new StringBuilder();
                BaseApplication.Companion appUtils = BaseApplication.Companion;
                return StringUtils.joinPath(sb.append(AppUtils.getApplication().getCacheDir().getAbsolutePath()),
                        File.separator, "feed_img_zip");
            }
            // Step 27 and any other step get the feed_img folder.
            default: {
                StringBuilder sb = new StringBuilder();
                BaseApplication.Companion appUtils = BaseApplication.Companion;
                return StringUtils.joinPath(sb.append(AppUtils.getApplication().getCacheDir().getAbsolutePath()),
                        File.separator, "feed_img");
            }
        }
    }
}
