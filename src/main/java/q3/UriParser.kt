package q3

/** media3's loadable parser: turns the stream loaded from a URI into an object (ParsingLoadable.Parser). */
typealias UriParser = androidx.media3.exoplayer.upstream.ParsingLoadable.Parser<Any?>
