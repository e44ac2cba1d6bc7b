package vh;

import app.ads.ReadyCoroutine;
import settings.SettingsEntry;

/**
 * An ad placement's open-measurement session, as the placement's coroutines report to it: the
 * outcome of a bid (its tracking entry, or null without a bid), a bid ad's measurement state and
 * the end of the session.
 */
public interface OmSession extends OmSessionHolder {
    void reportResult(SettingsEntry entry);

    void reportStatus(ReadyCoroutine status, SettingsEntry entry);

    void finish(Object reason);
}
