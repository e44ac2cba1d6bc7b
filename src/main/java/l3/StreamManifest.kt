package l3

/** A media3 manifest that can be narrowed to some of its streams (FilterableManifest.copy). */
typealias StreamManifest = androidx.media3.exoplayer.offline.FilterableManifest<*>
