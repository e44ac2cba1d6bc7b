package app.media3;

import app.coro.CoroutineBase;
import app.coroutine.Continuation2;
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity;

/**
 * Keeps ensureAdLoaded's values across a suspension so it can resume where it left off.
 */
public final class BrowseVideoContinuation extends CoroutineBase {

    public BrowseVideoActivity savedActivity;
    public Object result;
    public int labelState;

    public final BrowseVideoActivity activity;

    public BrowseVideoContinuation(BrowseVideoActivity activity,
                            Continuation2 completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as being resumed, not newly created.
        this.labelState |= Integer.MIN_VALUE;
        return BrowseVideoActivity.ensureAdLoaded(activity, this);
    }
}
