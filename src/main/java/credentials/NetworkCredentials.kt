package credentials

/**
 * Credentials of one ad network as the ad config hands them out (decrypted by ConfigManager):
 * the app id, the app key, an extra value and the credential type.
 */
data class NetworkCredentials(
    val appId: String,
    val appKey: String,
    val extra: String,
    val type: Int
)
