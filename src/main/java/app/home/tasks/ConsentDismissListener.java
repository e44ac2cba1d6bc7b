/*
 * Implements the UMP consent form's dismissal callback with an empty body, so a dismissal does
 * nothing, with or without a FormError.
 */
package app.home.tasks;

import com.google.android.ump.ConsentForm.OnConsentFormDismissedListener;
import com.google.android.ump.FormError;

public final class ConsentDismissListener implements OnConsentFormDismissedListener {
    
    public ConsentDismissListener() {}
    
    @Override
    public final void onConsentFormDismissed(FormError consentError) {}
}
