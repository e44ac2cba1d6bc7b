/*
 * Builds the three clickable actions for the language selector, each wrapping a
 * LanguageSelectAction over the same view model.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

public final class LanguageSelectActions extends CallbackHolder {
    public final ActionAdapter autoOffAction;
    public final ActionAdapter autoOnAction;
    public final ActionAdapter swapAction;

    public LanguageSelectActions(LanguageSelectVM languageSelectVM) {
        // Mode 2 falls to the swap branch, mode 1 turns source selection on, and mode 0 turns it
        // off.
        LanguageSelectAction languageSelectAction = new LanguageSelectAction(languageSelectVM, 2);
        this.swapAction = new ActionAdapter(languageSelectAction, 1);
        LanguageSelectAction languageSelectAction2 = new LanguageSelectAction(languageSelectVM, 1);
        this.autoOnAction = new ActionAdapter(languageSelectAction2, 1);
        LanguageSelectAction languageSelectAction3 = new LanguageSelectAction(languageSelectVM, 0);
        this.autoOffAction = new ActionAdapter(languageSelectAction3, 1);
    }
}
