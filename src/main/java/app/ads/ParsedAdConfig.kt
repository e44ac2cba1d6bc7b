package app.ads

/**
 * The ad configuration as ConfigManager applies it: the placement groups (VendorGroup) built from
 * the server's (or the bundled) RemoteAdConfig.
 */
class ParsedAdConfig(@Suppress("UNUSED_PARAMETER") variant: Int = 0) {
    var controllers: List<Any?>? = ArrayList()
}
