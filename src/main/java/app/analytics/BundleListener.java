package app.analytics;

import android.os.Bundle;

/** A listener that receives a bundle of event parameters. */
public interface BundleListener {
  /** Receives a bundle of event parameters. */
  void onBundle(Bundle bundle);
}
