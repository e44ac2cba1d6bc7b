package app.translate

import pe.TypeToken

/**
 * Type token for a JSON array of string arrays, used when the source language is "auto".
 */
class NestedStringListType : TypeToken<ArrayList<ArrayList<String>?>?>()
