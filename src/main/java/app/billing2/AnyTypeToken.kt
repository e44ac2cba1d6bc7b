/*
 * Gives Gson the type Any, so JSON reads into untyped values.
 */
package app.billing2

class AnyTypeToken : com.google.gson.reflect.TypeToken<Any>()
