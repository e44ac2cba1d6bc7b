package app.events

/** A site's saved icon changed: url is the site (its host), iconUrl the icon file's uri. */
class IconUpdatedEvent(@JvmField val url: String?, @JvmField val iconUrl: String?)
