/*
 * Coroutine body that, once resumed, replaces the sniffer dialog with a playlist dialog built from
 * a PlaylistRequest. Its url, title, sources, source and content length go unchanged to
 * DownloadHelper.showPlaylistDialog. create rebinds the same request and activity to the new
 * completion, and invoke runs the body at once with Unit. Nothing happens if the activity has been
 * destroyed.
 */
package app.web;

import android.app.Dialog;

import com.tools.web.hi.browser.ui.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.playlist.PlaylistRequest;
import app.result.ResultUtils;
import kotlinx.coroutines.CoroutineScope;
import app.download2.DownloadHelper;

public final class SnifferSaveCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final WebViewActivity activity;
  public final PlaylistRequest request;


  public SnifferSaveCoroutine(
    PlaylistRequest request,
    WebViewActivity activity,
    Continuation continuation
  ) {
    super(2, continuation);
    this.activity = activity;
    this.request = request;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((SnifferSaveCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value,  Continuation completion) {
    WebViewActivity currentActivity = this.activity;
    return (Continuation)(new SnifferSaveCoroutine(this.request, currentActivity, completion));
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(value);
    // This is checked first, so no dialog is touched on a destroyed activity. The body then
    // returns Unit without error.
    if (activity.isActivityDestroyed()) {
      return Unit.INSTANCE;
    } else {
      PlaylistRequest request = this.request;

      // Failures while showing the playlist dialog are swallowed
      try {
        // Dismissing the old dialog first leaves only the playlist dialog on screen.
        Dialog dialog = activity.snifferDialog;
        if (dialog != null) {
          dialog.dismiss();
        }
        final Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;

        DownloadHelper.showPlaylistDialog(activity, request.url, request.title, request.sources, request.source, request.contentLength);
      } catch (Throwable e) {
        // The failure Result is built and then dropped, so an exception from dismissing or showing
        // ends here and the coroutine still completes with Unit.
        ResultUtils.createFailure(e);
      }

      return Unit.INSTANCE;
    }
  }
}
