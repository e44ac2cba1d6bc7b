package app.common

/** Marks a shared service object of the app (no members). */
interface ServiceMarker
