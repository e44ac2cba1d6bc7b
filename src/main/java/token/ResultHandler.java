/*
 * Callback pair for an installation lookup: one method for a failure, one for a loaded entry.
 */
package token;

import com.google.firebase.installations.local.PersistedInstallationEntry;
public interface ResultHandler {

    boolean handleError(Exception exception);

    boolean handleResult(PersistedInstallationEntry baseAdapter);
}
