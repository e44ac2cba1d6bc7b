package app.media3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity;

/**
 * Keeps loadMedia's values across a suspension so it can resume where it left off.
 */
public final class BrowseAudioContinuation extends ContinuationImpl {

    public BrowseAudioActivity savedActivity;
    public Object result;
    public int labelState;

    public final BrowseAudioActivity activity;

    public BrowseAudioContinuation(BrowseAudioActivity activity,
                            Continuation completion) {
        super(completion);
        this.activity = activity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as being resumed, not newly created.
        this.labelState |= Integer.MIN_VALUE;
        return BrowseAudioActivity.loadMedia(activity, this);
    }
}
