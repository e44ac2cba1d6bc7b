package app.web;

import com.tools.web.hi.browser.ui.web.WebViewActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import app.webview.ProbeSource;
import app.download2.DownloadHelper;

/**
 * One-argument callback that starts a download of the captured url, with source WEB and an empty
 * referrer.
 */
public final class OpenWebLambda extends Lambda implements Function1 {

  public final WebViewActivity activity;
  public final ProbeSource type; // Default type
  public final String referrer;
  public final String url;
  public final long sourceId;

  // Constructor to capture all necessary context
  public OpenWebLambda (WebViewActivity activity,  String url, long sourceId) {
    super(1); // Initialize the Lambda/Function1 arity
    this.activity = activity;
    this.type = ProbeSource.WEB;
    this.referrer = "";
    this.url = url;
    this.sourceId = sourceId;
  }

  @Override
  public final Object invoke(Object p1) {
    // p1 must be a Boolean: any other type throws ClassCastException, and null throws
    // NullPointerException.
    boolean isHls = ((Boolean) p1).booleanValue();

    // Call the static method from DownloadHelper with the captured context

    final Byte[] emptyBytes = DownloadHelper.EMPTY_BYTES;

    DownloadHelper.startDownloadTask(
      activity,   // Pass the activity reference
      type,       // Pass the captured type
      referrer,   // Pass the captured referrer
      url,        // Pass the captured URL
      sourceId
    );

    return Unit.INSTANCE;
  }
}
