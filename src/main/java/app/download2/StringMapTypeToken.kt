package app.download2

import pe.a_2

/**
 * Carries the type Map<String, String> for parsing the header JSON.
 */
class StringMapTypeToken : a_2<Map<String, String>>()
