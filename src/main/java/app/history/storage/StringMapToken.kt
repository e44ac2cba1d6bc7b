package app.history.storage

import pe.a_2

/**
 * SourcesJsonLoader reads b from this to parse stored header JSON as Map<String, String>.
 */
class StringMapToken : a_2<Map<String, String>>()
