/*
 * Holds the language list action adapter built from the content view model; the inherited callback
 * is left unset here.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.LanguageSelectContentVM;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.media3.ActionTask;

public final class LanguageListHolder extends CallbackHolder {
    public final ActionAdapter languageItems;

    public LanguageListHolder(LanguageSelectContentVM languageSelectContentVM) {
        ActionTask action = new ActionTask(languageSelectContentVM, 21);
        this.languageItems = new ActionAdapter(action, 1);
    }
}
