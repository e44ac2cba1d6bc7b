package app.ads

/** The network providers' base under the name the splash providers extend. */
typealias BaseAdapter = AdProvider
