/*
 * Zero-argument callback for InitActivity whose kind number picks what it does: kind 3 returns a
 * new ConsentManager for the activity. Every other kind tries to show an open ad and, when none is
 * shown, either calls agreePrivacyAndStart on the view model or sets the activity's
 * resumed-from-background flag, depending on BaseApplication readiness.
 */
package app.init;

import app.ads2.ConsentManager;

import com.tools.web.hi.browser.app.BaseApplication;
import com.tools.web.hi.browser.ui.init.InitActivity;
import com.tools.web.hi.browser.ui.init.InitViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class InitAction extends Lambda implements Function0 {
    public final int kind;
    public final InitActivity activity;

    @Override
    public Object invoke() {
        // Only kind 3 yields something other than Unit.INSTANCE, and it never reaches runAction.
        switch (kind) {
            case 0: runAction(); return Unit.INSTANCE;
            case 1: runAction(); return Unit.INSTANCE;
            case 2: runAction(); return Unit.INSTANCE;
            case 3: return new ConsentManager(activity);
            case 4: runAction(); return Unit.INSTANCE;
            default: runAction(); return Unit.INSTANCE;
        }
    }

    public void runAction() {
        switch (kind) {
            case 0: case 1: {
                InitActivity activity = this.activity;
                // The && short-circuits: once tryShowOpenAd returns true nothing else runs, and
                // getPendingOpenAd is read only when no ad was shown. Kinds 0 and 1 also stop
                // while an open ad is pending.
                if (!InitActivity.tryShowOpenAd(activity) && !activity.getPendingOpenAd()) {
                    if (BaseApplication.Companion.isReady()) {
                        ((InitViewModel) activity.getViewModel()).agreePrivacyAndStart(activity);
                    } else {
                        // Example: no ad shown, none pending, isReady false, so the view model is
                        // not called and the flag is set to true.
                        activity.setResumedFromBackground(true);
                    }
                }
                break;
            }
            // Kinds 2 and 4, like the default branch, skip the pending-ad check.
            case 2: case 4: {
                InitActivity activity2 = this.activity;
                if (!InitActivity.tryShowOpenAd(activity2)) {
                    if (BaseApplication.Companion.isReady()) {
                        ((InitViewModel) activity2.getViewModel()).agreePrivacyAndStart(activity2);
                    } else {
                        activity2.setResumedFromBackground(true);
                    }
                }
                break;
            }
            default: {
                InitActivity activity3 = this.activity;
                if (!InitActivity.tryShowOpenAd(activity3)) {
                    if (BaseApplication.Companion.isReady()) {
                        ((InitViewModel) activity3.getViewModel()).agreePrivacyAndStart(activity3);
                    } else {
                        activity3.setResumedFromBackground(true);
                    }
                }
                break;
            }
        }
    }

    public InitAction(InitActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }
}
