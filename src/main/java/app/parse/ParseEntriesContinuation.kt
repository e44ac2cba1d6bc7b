package app.parse

/** The callback a profile fetch reports to: the fetched profile's JSON, or the failure. */
interface ParseEntriesContinuation
