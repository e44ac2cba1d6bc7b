package app.history.storage

import com.google.gson.reflect.TypeToken as a_2

/**
 * SourcesJsonLoader reads b from this to parse stored header JSON as Map<String, String>.
 */
class StringMapToken : a_2<Map<String, String>>()
