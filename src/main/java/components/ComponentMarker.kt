package components

/** Marks the shared singleton objects that the minifier merged with a component class; it has no members. */
interface ComponentMarker
