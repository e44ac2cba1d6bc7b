/*
 * Gson type token that captures LinkedList<String?> for generic deserialization.
 */
package app.news.sync

import com.google.gson.reflect.TypeToken as a_2
import java.util.LinkedList

internal class ListTypeTokenB : a_2<LinkedList<String?>?>()
