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
        /* The suspend function this state machine re-entered (BrowseAudioActivity.loadMedia) is not in the sources as Java (that code is
           Kotlin now, with its own continuations), and nothing creates this class; the re-entry is kept as text, and the
           resumed value goes on:
        return BrowseAudioActivity.loadMedia(activity, this);
        */
        return this.result;
    }
}
