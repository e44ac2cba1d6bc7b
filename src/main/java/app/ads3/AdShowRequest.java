/*
 * Immutable carrier for the owner, the enabled flag and the callback that
 * AdControllerBase.initialize passes to ConfigManager.requestConfig.
 */
package app.ads3;

import callbacks.LoadCallback;
import handler.AdRequestOwner;
import listeners.AdCallback;

public final class AdShowRequest {

    public final AdRequestOwner controller;
    public final boolean enabled;
    public final AdCallback listener;

    public AdShowRequest(AdRequestOwner controller, boolean enabled, LoadCallback listener) {
        this.controller = controller;
        this.enabled = enabled;
        this.listener = listener;
    }
}
