package app.installations

/** An installation's auth token. */
class AuthToken(@JvmField val token: String?)
