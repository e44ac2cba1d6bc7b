package app.analytics;

import android.os.Bundle;

/** A listener invoked with an event's name and parameters. */
public interface EventListener {
  /** Invoked with an event's name and parameters. */
  void onEvent(String origin, Bundle bundle);
}
