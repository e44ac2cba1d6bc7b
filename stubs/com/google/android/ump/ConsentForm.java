/* Stand-in for Google UMP consent (user-messaging-platform, not served): a consent form; the stand-in's form is already answered and closes at once. */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
