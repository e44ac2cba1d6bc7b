package extractors

/** A media container reader made by an optional extension; it only has to exist to be made. */
interface Extractor
