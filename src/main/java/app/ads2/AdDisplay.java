/*
 * A display that takes a consent-form error listener and can be shown.
 */
package app.ads2;

import com.google.android.ump.FormError;

public interface AdDisplay {

    void setListener(FormError listener);

    void show();
}
