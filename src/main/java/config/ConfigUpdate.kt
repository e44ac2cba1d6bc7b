package config

/** Remote Config's live update (the keys it changed). */
typealias ConfigUpdate = com.google.firebase.remoteconfig.ConfigUpdate
