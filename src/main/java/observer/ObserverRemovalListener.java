package observer;

import androidx.lifecycle.Observer;
import androidx.lifecycle.LiveData;

import java.util.Map;
import java.util.logging.Level;

/* LiveEventBus's logger (the library's internals, not in the sources):
import logging.Releasable;
*/

import util.StringUtils;

public final class ObserverRemovalListener extends LiveData {
    public final ViewModelBinder state;
    public final String key;

    public ObserverRemovalListener(ViewModelBinder state, String key) {
        super();
        this.state = state;
        this.key = key;
    }

    /**
     * After the base removal, the shared instance under key is dropped only when autoRemove is set
     * and the source has no observers left. Otherwise the removal is only logged.
     */
    /* LiveEventBus's removal hook (the library's internals: its shared state and logger are not in the sources, and the app's bus, app.bus.EventBus, does not use this class); kept as text:
    @Override
    public final void removeObserver(Observer observer) {
        super.removeObserver(observer);
        ViewModelBinder viewModelBinder = this.state;
        if (((Map) viewModelBinder.sharedState.observers).containsKey(this.key)) {
            Object obj = ((Map) viewModelBinder.sharedState.observers).get(this.key);
            StringUtils.checkValue(obj);
            throw null;
        } else if (!viewModelBinder.sharedState.autoRemove || viewModelBinder.source.observers.size() > 0) {
            ((Releasable) viewModelBinder.sharedState.logger).log(Level.INFO, "observer removed: " + observer);
        } else {
            ((Map) ObserverRegistry.sharedState.instances).remove(this.key);
            ((Releasable) viewModelBinder.sharedState.logger).log(Level.INFO, "observer removed: " + observer);
        }
    }
    */
}
