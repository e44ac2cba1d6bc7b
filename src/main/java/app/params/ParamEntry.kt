/*
 * Holds one key with a replaceable map of string parameters.
 */
package app.params

class ParamEntry(val key: String, var params: HashMap<String?, String?>)
