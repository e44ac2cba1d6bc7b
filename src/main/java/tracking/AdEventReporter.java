package tracking;

import java.util.HashMap;

import app.analytics2.EventReporter;

/**
 * Records one ad event of a kind (the kinds AnalyticsReporter.helper holds, e.g. a banner click):
 * the event goes to the report queue under the kind's name key, with the placement tag under its
 * value key and the kind's number under its extra key.
 */
public final class AdEventReporter {

    private AdEventReporter() {
    }

    public static void record(app.ads.AdEventReporter kind, String tag) {
        HashMap<String, String> params = new HashMap<>();
        params.put(kind.getValueKey(), tag == null ? "" : tag);
        params.put(kind.getExtraKey(), String.valueOf(kind.getKind()));
        EventReporter.post(kind.getNameKey(), params);
    }
}
