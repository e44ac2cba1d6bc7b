package app.ads

/** The device's connection as the ad bid request reports it (AdFillHelper). */
enum class NetworkType {
    NT_UNKNOWN,
    NT_ETHERNET,
    NT_WIFI,
    NT_2G,
    NT_3G,
    NT_4G,
    NT_5G,
    NT_VPN,
    NT_NO
}
