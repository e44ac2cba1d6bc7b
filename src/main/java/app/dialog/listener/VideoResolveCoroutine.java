/*
 * Finishes a download click for one video row in a coroutine body that runs straight through
 * without suspending. It reads the row's MediaEntry from $self and the MediaItem from $result,
 * both shared through ObjectRef holders. Unless the entry's height is already 1, it either cancels
 * the item's task or starts a download with defaults. It then publishes the new height to the
 * row's size label and clears the owner's loading flag.
 */
package app.dialog.listener;

import androidx.fragment.app.FragmentActivity;

import com.tools.web.hi.browser.ui.download.VideoListItemVM;

import kotlinx.coroutines.CoroutineScope;
import app.core2.MediaItem;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.download2.DownloadHelper;
import app.history.storage.MediaEntry;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VideoResolveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FragmentActivity $fm;
    public final ObjectRef $result;
    public final VideoListItemVM $item;
    public final VideoListItemActions $owner;
    public final ObjectRef $self;

    public VideoResolveCoroutine(ObjectRef self, ObjectRef result, FragmentActivity fm, VideoListItemVM videoListItemVM, VideoListItemActions videoListItemActions, Continuation continuation2) {
        super(2, continuation2);
        this.$self = self;
        this.$result = result;
        this.$fm = fm;
        this.$item = videoListItemVM;
        this.$owner = videoListItemActions;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object o, Object continuation2) {
        return ((VideoResolveCoroutine) create((CoroutineScope) o, (Continuation) continuation2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation2) {
        return new VideoResolveCoroutine(this.$self, this.$result, this.$fm, this.$item, this.$owner, continuation2);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        // A height of 1 skips the whole branch, so a second run on the same entry neither cancels
        // nor starts anything again.
        if (((MediaEntry) this.$self.element).height != 1) {
            MediaItem mediaItem = (MediaItem) this.$result.element;
            // Category 2 cancels the task named by the item's status, and any other category
            // starts a download from cover and subtitle. Both paths set the height to 1 first.
            if (mediaItem.category == 2) {
                ((MediaEntry) this.$self.element).height = 1;
                DownloadHelper.cancelTask(mediaItem.status);
            } else {
                ((MediaEntry) this.$self.element).height = 1;
                DownloadHelper.startDownloadWithDefaults(this.$fm, mediaItem.cover, mediaItem.subtitle, (MediaEntry) this.$self.element, false, 48);
            }
            // The size label receives the updated height, which is 1 by this point.
            this.$item.getSizeLabel().setValue(Integer.valueOf(((MediaEntry) this.$self.element).height));
        }
        // loading is cleared whether or not the branch ran, so the flag does not stay set after
        // this body returns normally.
        this.$owner.loading = false;
        return Unit.INSTANCE;
    }
}
