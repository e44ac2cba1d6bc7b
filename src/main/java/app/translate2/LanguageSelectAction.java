/*
 * Zero-argument action bound to a language select view model and to a mode chosen at construction.
 * invoke always goes to execute, which either flips the selecting-source flag or swaps the two
 * languages, then updates labels, recent languages and saved state.
 */
package app.translate2;

import com.tools.web.hi.browser.ui.translate.LanguageSelectVM;

import app.common.bind.NullableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.news.sync.TranslateHelper;

public final class LanguageSelectAction extends Lambda implements Function0 {
    public final int mode;
    public final LanguageSelectVM vm;

    public LanguageSelectAction(LanguageSelectVM languageSelectVM, int i) {
        super(0);
        this.mode = i;
        this.vm = languageSelectVM;
    }

    @Override
    public final Object invoke() {
        // Every branch calls execute, so the mode matters only inside execute; invoke always
        // returns Unit.
        switch (this.mode) {
            case 0:
                execute();
                break;
            case 1:
                execute();
                break;
            default:
                execute();
                break;
        }
        return Unit.INSTANCE;
    }

    // mode 0 clears the selecting-source flag, mode 1 sets it, any other mode swaps the languages
    public final void execute() {
        int i = this.mode;
        LanguageSelectVM languageSelectVM = this.vm;
        switch (i) {
            case 0:
                // The flag must hold a non-null Boolean to unbox. refresh runs only when the value
                // actually changes, so a repeated mode 0 call does nothing.
                if ((Boolean) languageSelectVM.getSelectingSource().getValue()) {
                    languageSelectVM.getSelectingSource().setValue(Boolean.FALSE);
                    languageSelectVM.refresh();
                    return;
                }
                return;
            case 1:
                if (!(Boolean) languageSelectVM.getSelectingSource().getValue()) {
                    languageSelectVM.getSelectingSource().setValue(Boolean.TRUE);
                    languageSelectVM.refresh();
                    return;
                }
                return;
            default:
                // Swap through a temporary: with from "en" and to "fr", from becomes "fr" and to
                // becomes "en".
                String string = languageSelectVM.getFromLang();
                languageSelectVM.setFromLang(languageSelectVM.getToLang());
                languageSelectVM.setToLang(string);
                NullableLiveData liveData;
                String lang;
                // The from label gets the new from language while the source is being selected,
                // otherwise the new to language; in the example that is "fr" or "en".
                if ((Boolean) languageSelectVM.getSelectingSource().getValue()) {
                    liveData = languageSelectVM.getFromLabel();
                    lang = languageSelectVM.getFromLang();
                } else {
                    liveData = languageSelectVM.getFromLabel();
                    lang = languageSelectVM.getToLang();
                }
                liveData.setValue(lang);
                // Recent languages are recorded with true for the source side and false for the
                // target side; then labels are posted, languages saved, and the view refreshed
                // last.
                TranslateHelper.addRecentLanguage(languageSelectVM.getFromLang(), true);
                TranslateHelper.addRecentLanguage(languageSelectVM.getToLang(), false);
                LanguageSelectVM.postUpdateLabels(languageSelectVM);
                languageSelectVM.saveLanguages();
                languageSelectVM.refresh();
                return;
        }
    }
}
