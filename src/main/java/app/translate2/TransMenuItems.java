package app.translate2;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import com.tools.web.hi.browser.ui.translate.TransVM;

/**
 * Seventeen bound actions on one view model. Each field number is the index given to its
 * TransVmAction, from 0 to 16.
 */
public final class TransMenuItems extends CallbackHolder {

    public final ActionAdapter action0, action1, action2, action3, action4, action5, action6, action7, action8, action9, action10, action11, action12, action13, action14, action15, action16;

    /*
     * The same actions under the names the translate screen's binding (TranslateFragmentBinding)
     * reads, each the TransVmAction that the view bound to that name does: translate 15, swap 13,
     * source/target language 6/14, paste 9, AI switch 7, premium 11, camera 0, save 8, language
     * list 16, share the result 5. The screen hands the read-aloud steps the pictures of the views
     * in slots 9 and 18 (its start and end icons), so those views read the input (10, onBack) and
     * the translation (4, onClearInput) aloud; the input's copy icon (onCopy) copies the input (1),
     * the result bar's copy icon (onClose) the translation (3); the input row's share icon
     * (onSpeak) shares the input (12) and its Clear (onAudio) clears it (2).
     */
    public final ActionAdapter onTranslate;
    public final ActionAdapter onSwapLangs;
    public final ActionAdapter onSelectedLangFrom;
    public final ActionAdapter onSelectedLangTo;
    public final ActionAdapter onClearInput;
    public final ActionAdapter onShare;
    public final ActionAdapter onCopy;
    public final ActionAdapter onSpeak;
    public final ActionAdapter onAudio;
    public final ActionAdapter onHelp;
    public final ActionAdapter onSettings;
    public final ActionAdapter onAdsClick;
    public final ActionAdapter onMicPressed;
    public final ActionAdapter onSend;
    public final ActionAdapter onOptions;
    public final ActionAdapter onBack;
    public final ActionAdapter onClose;

    public TransMenuItems(TransVM vm) {
        super();
        // Creation order is not sorted by index. Every adapter is built with the same second
        // argument, 1, so only the index tells them apart.
        action11 = new ActionAdapter(new TransVmAction(vm, 11), 1);
        action13 = new ActionAdapter(new TransVmAction(vm, 13), 1);
        action8 = new ActionAdapter(new TransVmAction(vm, 8), 1);
        action2 = new ActionAdapter(new TransVmAction(vm, 2), 1);
        action7 = new ActionAdapter(new TransVmAction(vm, 7), 1);
        action10 = new ActionAdapter(new TransVmAction(vm, 10), 1);
        action4 = new ActionAdapter(new TransVmAction(vm, 4), 1);
        action1 = new ActionAdapter(new TransVmAction(vm, 1), 1);
        action3 = new ActionAdapter(new TransVmAction(vm, 3), 1);
        action12 = new ActionAdapter(new TransVmAction(vm, 12), 1);
        action5 = new ActionAdapter(new TransVmAction(vm, 5), 1);
        action6 = new ActionAdapter(new TransVmAction(vm, 6), 1);
        action14 = new ActionAdapter(new TransVmAction(vm, 14), 1);
        action15 = new ActionAdapter(new TransVmAction(vm, 15), 1);
        action9 = new ActionAdapter(new TransVmAction(vm, 9), 1);
        action16 = new ActionAdapter(new TransVmAction(vm, 16), 1);
        action0 = new ActionAdapter(new TransVmAction(vm, 0), 1);
        onTranslate = action15;
        onSwapLangs = action13;
        onSelectedLangFrom = action6;
        onSelectedLangTo = action14;
        onClearInput = action4;
        onShare = action5;
        onCopy = action1;
        onSpeak = action12;
        onAudio = action2;
        onHelp = action9;
        onSettings = action7;
        onAdsClick = action11;
        onMicPressed = action0;
        onSend = action8;
        onOptions = action16;
        onBack = action10;
        onClose = action3;
    }
}
