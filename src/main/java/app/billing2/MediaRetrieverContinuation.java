/*
 * Holds the saved state for a suspended IconManager.extractEmbeddedArt call, including a slot for
 * a MediaMetadataRetriever.
 */
package app.billing2;

import android.media.MediaMetadataRetriever;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaRetrieverContinuation extends ContinuationImpl {
    public MediaMetadataRetriever L$0;
    public int label;
    public Object result;
    public final IconManager this$0;

    public MediaRetrieverContinuation(IconManager iconManager, Continuation continuation2) {
        super(continuation2);
        this.this$0 = iconManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The call re-enters extractEmbeddedArt with this object and null for its other two
        // arguments. The sign bit set in label marks the call as a resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.extractEmbeddedArt(null, null, this);
    }
}
