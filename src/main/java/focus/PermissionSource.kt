package focus

/** Where a camera-permission answer comes from: the first request, or the return from settings. */
enum class PermissionSource {
    REQUEST,
    SETTINGS,
}
