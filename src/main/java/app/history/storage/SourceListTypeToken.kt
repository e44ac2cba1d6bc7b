/*
 * Same generic capture as MediaListTypeToken: ArrayList<SourceInfo>, for Gson deserialization.
 */
package app.history.storage

import com.google.gson.reflect.TypeToken

internal class SourceListTypeToken : TypeToken<ArrayList<SourceInfo>>()
