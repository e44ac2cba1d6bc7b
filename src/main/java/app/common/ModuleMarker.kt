package app.common

/** Marks a shared module object of the app (no members). */
interface ModuleMarker
