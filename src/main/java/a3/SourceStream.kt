package a3

/** The byte stream a media manifest parser reads (java.io.InputStream). */
typealias SourceStream = java.io.InputStream
