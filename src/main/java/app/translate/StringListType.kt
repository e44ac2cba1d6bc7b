package app.translate

import pe.TypeToken

/**
 * Subclassing keeps ArrayList<String> at runtime, so getType() gives Gson the full generic type.
 */
class StringListType : TypeToken<ArrayList<String>?>()
