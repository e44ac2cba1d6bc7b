package app.location

/**
 * Why a location request could not deliver a position; NONE when nothing went wrong.
 */
enum class LocationError {
    NONE,
    PERMISSION_DENIED,
    PERMISSION_DEFINITIONS_NOT_FOUND,
    PERMISSION_TIME_OUT,
    LOCATION_SERVICES_DISABLED,
    ERROR_WHILE_ACQUIRING_POSITION
}
