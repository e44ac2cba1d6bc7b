/*
 * Completes a task with the installation ID once a persisted entry reaches a settled status.
 */
package token;

import com.google.android.gms.tasks.TaskCompletionSource;

import com.google.firebase.installations.local.PersistedInstallationEntry;
public final class TaskResultHandler implements ResultHandler {
    public final TaskCompletionSource completionSource;

    public TaskResultHandler(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final boolean handleError(Exception exception) {
        // Errors are not taken up here; returning false leaves the task open.
        return false;
    }

    @Override
    public final boolean handleResult(PersistedInstallationEntry baseAdapter) {
        // trySetResult has no effect once the task has completed, so repeated settled entries do
        // not fail.
        if (baseAdapter.isUnregistered() || baseAdapter.isRegistered() || baseAdapter.isErrored()) {
            completionSource.trySetResult(baseAdapter.getFirebaseInstallationId());
            return true;
        }
        // Any other state returns false and keeps the task pending.
        return false;
    }
}
