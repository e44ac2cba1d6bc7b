/*
 * Coroutine body that works from sniffed media and either refuses the download, opens a playlist
 * picker, or starts a direct download task. The choice rests on responses, an ObjectRef holding a
 * list of MediaItem, and on the first element of items, a MediaEntry. The url and title holders
 * are read only on the playlist path. create copies all six captured values into a new instance
 * bound to the completion, and invoke runs it at once with Unit.
 */
package app.web;

import android.app.Dialog;

import com.tools.web.hi.browser.R;
import com.tools.web.hi.browser.ui.web.WebViewActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.billing2.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import app.core2.MediaItem;
import app.history.storage.MediaEntry;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;
import kotlin.jvm.internal.Ref.ObjectRef;
import kotlinx.coroutines.CoroutineScope;
import app.webview.ProbeSource;
import app.download2.DownloadHelper;

/**
 * Handles sniffed media responses and launches the appropriate download flow.
 *
 * <p>When sniffed items contain playlist sources we present the playlist picker; otherwise the
 * method falls back to {@code DownloadHelper.startDownloadTask}.
 */
public final class SnifferDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {


  public final ObjectRef responses;
  public final ArrayList items;
  public final WebViewActivity activity;
  public final ObjectRef urlHolder;
  public final ObjectRef titleHolder;
  /**
   * Supplies only the content length passed to the playlist dialog.
   */
  public final MediaEntry sniffed;

  public SnifferDialogCoroutine(
    ObjectRef responses,
    ArrayList items,
    WebViewActivity activity,
    ObjectRef urlHolder,
    ObjectRef titleHolder,
    MediaEntry sniffed,
    Continuation continuation
  ) {
    super(2, continuation);
    this.responses = responses;
    this.items = items;
    this.activity = activity;
    this.urlHolder = urlHolder;
    this.titleHolder = titleHolder;
    this.sniffed = sniffed;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    return ((SnifferDialogCoroutine)this.create((CoroutineScope)p1, (Continuation)p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value,  Continuation completion) {
    return (Continuation)(new SnifferDialogCoroutine(this.responses, this.items, activity, this.urlHolder, titleHolder, sniffed, completion));
  }

  @Override
  public final Object invokeSuspend(Object value) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultUtils.throwOnFailure(value);
    // A non-empty response list whose first item has a category other than 4 ends with a toast. An
    // empty list, or a category of 4, falls through to the playlist or direct branches. Example:
    // responses holding one item of category 2 shows the toast, and nothing is downloaded.
    if (!((List)this.responses.element).isEmpty() && ((MediaItem)((List)responses.element).get(0)).category != 4) {
      AppUtils.showToastRes(R.string.video_not_downloadable, activity);

    } else if (((MediaEntry)items.get(0)).getSources() != null) {
      ArrayList sources = ((MediaEntry)items.get(0)).getSources();
      // The activity must not be destroyed. If it is, no dialog is dismissed or shown and the body
      // just returns Unit.
      if (sources != null && !activity.isActivityDestroyed()) {
        // Any sniffer dialog still showing is dismissed before the playlist dialog opens.
        Dialog dialog = activity.snifferDialog;
        if (dialog != null) {
          dialog.dismiss();
        }
        final Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;
        // A content length of 0 means unknown. urlHolder and titleHolder must hold Strings, or
        // the cast throws.
        DownloadHelper.showPlaylistDialog(activity, (String) urlHolder.element, (String) titleHolder.element, sources, ProbeSource.SNIFFER, sniffed.getContentLength());
      }

    } else {
      final Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;

      WebViewActivity activity = this.activity;
      ProbeSource type = ProbeSource.SNIFFER;
      String sourceTitle = ((MediaEntry)items.get(0)).getTitle();
      // A missing title or URL becomes an empty string rather than null before it reaches
      // startDownloadTask.
      String title = sourceTitle != null ? sourceTitle : "";

      String sourceUrl = ((MediaEntry)items.get(0)).getMediaUrl();
      String url = sourceUrl != null ? sourceUrl : "";
      long contentLength = ((MediaEntry)items.get(0)).getContentLength();

      DownloadHelper.startDownloadTask(activity,type,title,url, contentLength);
    }
    return Unit.INSTANCE;
  }
}
