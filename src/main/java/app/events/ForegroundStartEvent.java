package app.events;

/**
 * Posted on the app's event bus (its channel is this class's name) just before the start screen
 * starts the foreground service (app.init.StartForegroundCoroutine). It carries nothing.
 */
public final class ForegroundStartEvent {
}
