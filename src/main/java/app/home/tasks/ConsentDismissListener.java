package app.home.tasks;

import app.consent.ConsentError;
import app.consent.ConsentFormListener;

/**
 * Dismissal is ignored, whether or not a consent error is passed.
 */
public final class ConsentDismissListener implements ConsentFormListener {
    
    public ConsentDismissListener() {}
    
    @Override
    public final void onConsentFormDismissed(ConsentError consentError) {}
}
