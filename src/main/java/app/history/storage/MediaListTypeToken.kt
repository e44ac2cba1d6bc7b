/*
 * Captures the generic type ArrayList<SourceInfo> so Gson can deserialize lists of it.
 */
package app.history.storage

import com.google.gson.reflect.TypeToken

internal class MediaListTypeToken : TypeToken<ArrayList<SourceInfo>>()
