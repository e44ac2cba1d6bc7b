/*
 * Zero-argument action that runs one translate-screen command on a TransVM, chosen by mode. The
 * commands cover the camera, copy, share, language pickers, ad-gated saves, a feature toggle,
 * clipboard paste, tracking, a language swap and starting translation. Commands that open a screen
 * need the view model's base activity and do nothing when it is null.
 */
package app.translate2;

import android.content.Intent;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.pay.PayActivity;
import com.tools.web.hi.browser.ui.translate.TransVM;
import com.tools.web.hi.browser.ui.translate.camera.CameraTransActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ads.AdManager;
import app.anim.AnimBindings;
import app.billing.AnalyticsTracker;
import app.billing.PayDialogHelper;
import app.ads.MmkvCache;
import app.billing2.AppUtils;
import app.callbacks.ClipboardHelper;
import app.dialog.BaseActivity;
import app.insert.StateHolder;
import kotlin.jvm.internal.Lambda;
import network.NetworkUtils;
import app.news.sync.TranslateHelper;

public final class TransVmAction extends Lambda implements Function0 {
    public final int mode;
    public final TransVM vm;

    public TransVmAction(TransVM transVM, int i) {
        super(0);
        this.mode = i;
        this.vm = transVM;
    }

    @Override
    public final Object invoke() {
        // All sixteen numbered cases and the default call execute, so mode is interpreted only
        // there; invoke returns Unit.
        switch (this.mode) {
            case 0:
                execute();
                break;
            case 1:
                execute();
                break;
            case 2:
                execute();
                break;
            case 3:
                execute();
                break;
            case 4:
                execute();
                break;
            case 5:
                execute();
                break;
            case 6:
                execute();
                break;
            case 7:
                execute();
                break;
            case 8:
                execute();
                break;
            case 9:
                execute();
                break;
            case 10:
                execute();
                break;
            case 11:
                execute();
                break;
            case 12:
                execute();
                break;
            case 13:
                execute();
                break;
            case 14:
                execute();
                break;
            case 15:
                execute();
                break;
            default:
                execute();
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * Reads mode and the view model once, then runs exactly one branch; every branch returns
     * without a result.
     */
    public final void execute() {
        int i = this.mode;
        TransVM transVM = this.vm;
        switch (i) {
            case 0:
                // Several commands post 3 to stepState before the null check, so the state changes
                // even when no activity is available to start the camera.
                transVM.getStepState().postValue(3);
                BaseActivity baseActivity = transVM.getBaseActivity();
                if (baseActivity != null) {
                    CameraTransActivity.Companion.start(baseActivity);
                    return;
                }
                return;
            case 1:
                // Copies the input text and confirms with a toast; case 3 does the same for the
                // result text.
                ClipboardHelper.copy((String) transVM.getInputText().getValue());
                AppUtils.showAppToastRes(R.string.copied_to_clipboard);
                return;
            case 2:
                BaseActivity baseActivity2 = transVM.getBaseActivity();
                if (baseActivity2 != null) {
                    // Shows an ad made under one placement name, with a TransSaveAction of mode 0
                    // that receives the same name and the view model.
                    AnimBindings.showAd(baseActivity2, AdManager.createAd(baseActivity2, "HB_Trans_txt_del_inster", null, true, false, 20), false,
                            new TransSaveAction(baseActivity2, "HB_Trans_txt_del_inster", transVM, 0));
                    return;
                }
                return;
            case 3:
                ClipboardHelper.copy((String) transVM.getResultText().getValue());
                AppUtils.showAppToastRes(R.string.copied_to_clipboard);
                return;
            case 4:
                // Tracks the result text with the target language and end icon; case 10 mirrors
                // this for the input side.
                AnalyticsTracker.track((String) transVM.getResultText().getValue(), transVM.getTargetLang(), transVM.getEndIcon());
                return;
            case 5:
                transVM.getStepState().postValue(3);
                // Plain-text SEND intent wrapped in a chooser; FLAG_ACTIVITY_NEW_TASK is set on
                // the inner intent.
                Intent intent2 = new Intent("android.intent.action.SEND");
                intent2.setType("text/plain");
                intent2.putExtra("android.intent.extra.TEXT", (String) transVM.getResultText().getValue());
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity baseActivity3 = transVM.getBaseActivity();
                if (baseActivity3 != null) {
                    baseActivity3.startActivity(Intent.createChooser(intent2, "share"));
                    return;
                }
                return;
            case 6:
                transVM.getStepState().postValue(3);
                BaseActivity baseActivity4 = transVM.getBaseActivity();
                if (baseActivity4 != null) {
                    // Passes true as the last argument; case 14 makes the same call with false.
                    StateHolder.openLanguageSelect(baseActivity4, transVM.getSourceLang(), transVM.getTargetLang(), true);
                    return;
                }
                return;
            case 7:
                // Toggle. When off and isLevelOne is false, PayActivity opens with VIP_FROM 6.
                // When off and isLevelOne is true, the feature turns on and 1 is cached. When on,
                // it turns off and 0 is cached.
                if (!((Boolean) transVM.getFeatureEnabled().getValue()).booleanValue()) {
                    if (!PayDialogHelper.isLevelOne()) {
                        BaseActivity baseActivity5 = transVM.getBaseActivity();
                        if (baseActivity5 != null) {
                            Intent intent3 = new Intent(baseActivity5, PayActivity.class);
                            intent3.putExtra("VIP_FROM", 6);
                            baseActivity5.startActivity(intent3);
                            // The observer is added right after PayActivity is started, tied to
                            // this activity's lifecycle.
                            baseActivity5.getLifecycle().addObserver(new TransGptLifecycleObserver(transVM, baseActivity5));
                            return;
                        }
                        return;
                    }
                    transVM.getFeatureEnabled().setValue(Boolean.TRUE);
                    MmkvCache.putInt(1, "cxvbdgxdfgxdfg1");
                    // modeState must hold a non-null Number; translation restarts only when it is
                    // 2.
                    if (((Number) transVM.getModeState().getValue()).intValue() == 2) {
                        transVM.startTranslation();
                        return;
                    }
                    return;
                }
                transVM.getFeatureEnabled().setValue(Boolean.FALSE);
                MmkvCache.putInt(0, "cxvbdgxdfgxdfg1");
                return;
            case 8:
                BaseActivity baseActivity6 = transVM.getBaseActivity();
                if (baseActivity6 != null) {
                    // Same ad flow as case 2 under a second placement name, with TransSaveAction
                    // mode 1.
                    AnimBindings.showAd(baseActivity6, AdManager.createAd(baseActivity6, "HB_Trans_txt_insert", null, true, false, 20), false,
                            new TransSaveAction(baseActivity6, "HB_Trans_txt_insert", transVM, 1));
                    return;
                }
                return;
            case 9:
                CharSequence clipText = ClipboardHelper.getText();
                // A null or empty clip only shows a toast. Otherwise the input plus the clip goes
                // to errorText and the clipboard is cleared: input "Hi" and clip " all" post "Hi
                // all".
                if (clipText != null && clipText.length() != 0) {
                    transVM.getErrorText().postValue(((String) transVM.getInputText().getValue()) + clipText);
                    ClipboardHelper.clear();
                } else {
                    AppUtils.showAppToastRes(R.string.trans_clipboard_empty);
                }
                return;
            case 10:
                AnalyticsTracker.track((String) transVM.getInputText().getValue(), transVM.getSourceLang(), transVM.getStartIcon());
                return;
            case 11:
                // Without a network the command does nothing; with one, premiumState is posted
                // TRUE.
                if (NetworkUtils.isAvailable()) {
                    transVM.getPremiumState().postValue(Boolean.TRUE);
                    return;
                }
                return;
            case 12:
                transVM.getStepState().postValue(3);
                Intent intent4 = new Intent("android.intent.action.SEND");
                intent4.setType("text/plain");
                // Same share flow as case 5, but sending the input text.
                intent4.putExtra("android.intent.extra.TEXT", (String) transVM.getInputText().getValue());
                intent4.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseActivity baseActivity7 = transVM.getBaseActivity();
                if (baseActivity7 != null) {
                    baseActivity7.startActivity(Intent.createChooser(intent4, "share"));
                    return;
                }
                return;
            case 13:
                // Swap through a temporary, then store both languages in TranslateHelper and
                // record recents with true for the source and false for the target.
                String sourceLang = transVM.getSourceLang();
                transVM.setSourceLang(transVM.getTargetLang());
                transVM.setTargetLang(sourceLang);
                TranslateHelper.setSourceLanguage(transVM.getSourceLang());
                TranslateHelper.setTargetLanguage(transVM.getTargetLang());
                TranslateHelper.addRecentLanguage(transVM.getSourceLang(), true);
                TranslateHelper.addRecentLanguage(transVM.getTargetLang(), false);
                // In mode 2 the texts swap too; String.valueOf turns a null result into the text
                // "null". Labels are refreshed last.
                if (((Number) transVM.getModeState().getValue()).intValue() == 2) {
                    String str = (String) transVM.getInputText().getValue();
                    transVM.getInputText().setValue(String.valueOf(transVM.getResultText().getValue()));
                    transVM.getResultText().setValue(str);
                }
                TransVM.refreshLabels(transVM);
                return;
            case 14:
                transVM.getStepState().postValue(3);
                BaseActivity baseActivity8 = transVM.getBaseActivity();
                if (baseActivity8 != null) {
                    StateHolder.openLanguageSelect(baseActivity8, transVM.getSourceLang(), transVM.getTargetLang(), false);
                    return;
                }
                return;
            case 15:
                // Starts translation directly, without the mode check used in case 7.
                transVM.startTranslation();
                return;
            default:
                // Default covers any mode outside 0 to 15 and shows the language picker on the
                // base activity.
                BaseActivity baseActivity9 = transVM.getBaseActivity();
                if (baseActivity9 != null) {
                    transVM.showLanguagePicker(baseActivity9);
                    return;
                }
                return;
        }
    }
}
