/*
 * Fixed one-entry map from the lowercase extension "pdf" to "application/pdf".
 */
package app.billing2;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public abstract class MimeOverrides {
    public static final Map overrideMimeTypes = MapsKt.mapOf
            (new Pair("pdf", "application/pdf"));
}
