package app.ads2;

import consent.ConsentError;

/**
 * Something that can be shown, with a ConsentError-typed listener.
 */
public interface AdDisplay {

    void setListener(ConsentError listener);

    void show();
}
