package app.core2;

import com.google.firebase.components.DependencyException;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;

import java.util.Set;

/**
 * The publisher a restricted component container (DownloadTaskDao's component role) hands out: it
 * forwards only events whose type the component declared, as firebase-components' own restricted
 * publisher does.
 */
public final class RestrictedPublisher implements Publisher {
    private final Set<Class<?>> allowedPublishedEvents;
    private final Publisher delegate;

    public RestrictedPublisher(Set<Class<?>> allowedPublishedEvents, Publisher delegate) {
        this.allowedPublishedEvents = allowedPublishedEvents;
        this.delegate = delegate;
    }

    @Override
    public void publish(Event<?> event) {
        if (!allowedPublishedEvents.contains(event.getType())) {
            throw new DependencyException(String.format("Attempting to publish an undeclared event %s.", event));
        }
        delegate.publish(event);
    }
}
