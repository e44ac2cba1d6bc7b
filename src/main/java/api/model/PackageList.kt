package api.model

/**
 * A JSON array of app package names (read through app.analytics2.ConfigHolder's type token).
 */
class PackageList : ArrayList<String>()
