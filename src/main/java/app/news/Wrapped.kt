package app.news

import app.core2.AdSourceType

/** A feed row that is not a news item (header container, text footer): it names its own type. */
typealias Wrapped = AdSourceType
