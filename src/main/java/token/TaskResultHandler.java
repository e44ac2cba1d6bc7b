package token;

import com.google.android.gms.tasks.TaskCompletionSource;

import model.BaseAdapter;
public final class TaskResultHandler implements ResultHandler {
    public final TaskCompletionSource completionSource;

    public TaskResultHandler(TaskCompletionSource completionSource) {
        this.completionSource = completionSource;
    }

    @Override
    public final boolean handleError(Exception exception) {
        // Errors never complete the task source.
        return false;
    }

    @Override
    public final boolean handleResult(BaseAdapter baseAdapter) {
        // Only statuses 3, 4 and 5 complete the task with the id; other statuses return false and
        // leave it pending.
        if (baseAdapter.status == 3 || baseAdapter.status == 4 || baseAdapter.status == 5) {
            completionSource.trySetResult(baseAdapter.id);
            return true;
        }
        return false;
    }
}
