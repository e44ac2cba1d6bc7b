/*
 * Acts as an AdDisplay for a MeActivity: when setListener is called with a FormError, it ignores
 * the error and calls the activity's updateConsent with the flag fixed at construction. show does
 * nothing.
 */
package app.home.tasks;

import com.tools.web.hi.browser.ui.home.MeActivity;

import app.ads2.AdDisplay;
/* the companion's type under an invented name (MeActivity.Companion):
import app.billing2.MeCompanion;
*/
import com.google.android.ump.FormError;

public final class MeConsentDialog implements AdDisplay {
    
    public MeConsentDialog(MeActivity activity, boolean reloadOnAccept) {
        this.activity = activity;
        this.reloadOnAccept = reloadOnAccept;
    }
    
    @Override
    public final void setListener(FormError consentError) {
        MeActivity.Companion companion = MeActivity.Companion;
        // The outcome is the same whether the FormError is null or not, because only
        // reloadOnAccept reaches the activity.
        activity.updateConsent(reloadOnAccept);
    }
    
    @Override
    public final void show() {}
    
    public final MeActivity activity;
    
    public final boolean reloadOnAccept;
}
