package app.billing2

/** A system property's value (android.os.SystemProperties.get, read by reflection); "" when it cannot be read. */
object SystemPropertyUtil {
    @JvmStatic
    fun get(key: String): String = try {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java).invoke(null, key) as? String ?: ""
    } catch (e: Throwable) {
        ""
    }
}
