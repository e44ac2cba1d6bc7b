/*
 * Abstract download listener that wires a new DownloadTaskHandler and TaskDispatcher together and
 * makes the download lifecycle callbacks final no-ops.
 */
package app.base2;

import app.download.DownloadTaskHandler;
import app.task.TaskDispatcher;
import app.token.FirebaseTokenStore;

public abstract class BaseController extends DownloadTaskListener {

    public BaseController() {
        this(new DownloadTaskHandler(), new TaskDispatcher(new FirebaseTokenStore(null)));
    }

    /**
     * The private constructor lets both collaborators be built before the super call. It then
     * links the handler to this controller and the dispatcher to the handler.
     */
    private BaseController(DownloadTaskHandler modelHandler, TaskDispatcher taskDispatcher) {
        super(taskDispatcher);

        modelHandler.state = this;

        taskDispatcher.modelHandler = modelHandler;
    }

    @Override
    public final void onStarted() {
    }

    @Override
    public final void onCompleted() {
    }

    @Override
    public final void onCancelled() {
    }

    @Override
    public final void onPaused() {
    }

    @Override
    public final void onFailed() {
    }
}
