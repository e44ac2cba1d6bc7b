/*
 * Forwards a bundle to the event logger, then blocks the caller until an "_ae" event comes back
 * through onEvent or 500 units of timeUnit pass. onBundle holds the lock while it publishes a
 * fresh latch, logs and waits. onEvent counts that latch down only for "_ae". The latch is cleared
 * after each wait, so events arriving outside an onBundle call do nothing.
 */
package app.analytics;

import android.os.Bundle;
import android.util.Log;

import eventlog.EventLogger;
import app.events.ViewEventPredictor;

import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Passes a bundle to the delegate and waits briefly for the "_ae" event to come back. */
public final class ExceptionAwaiter implements EventListener, BundleListener {
  public final EventLogger delegate;
  public final Object lock = new Object();
  public final TimeUnit timeUnit;

  public CountDownLatch latch;

  public ExceptionAwaiter(EventLogger delegate, TimeUnit timeUnit) {
    this.delegate = delegate;
    this.timeUnit = timeUnit;
  }

  @Override
  public final void onBundle(Bundle bundle) {
    synchronized (lock) {
      ViewEventPredictor viewEventPredictor = ViewEventPredictor.shared;
      Objects.toString(bundle);
      viewEventPredictor.isLogEnabled(Log.VERBOSE);
      // Created before logging so that an "_ae" event delivered during delegate.logEvent already
      // finds a latch to count down.
      latch = new CountDownLatch(1);
      delegate.logEvent(bundle);
      viewEventPredictor.isLogEnabled(Log.VERBOSE);
      try {
        if (latch.await(500, timeUnit)) {
          viewEventPredictor.isLogEnabled(Log.VERBOSE);
        } else {
          viewEventPredictor.isLogEnabled(Log.WARN);
        }
      } catch (InterruptedException e) {
        ViewEventPredictor.shared.logError(
            "Interrupted while awaiting app exception callback from Analytics listener.",
            /* loggable= */ null);
      }
      latch = null;
    }
  }

  @Override
  public final void onEvent(String name, Bundle bundle) {
    // Read once into a local so the null check and countDown use the same latch even if onBundle
    // clears the field in between.
    CountDownLatch latch = this.latch;
    if (latch == null) {
      return;
    }
    if ("_ae".equals(name)) {
      latch.countDown();
    }
  }
}
