package common

/** A list's items from one source (ActionDispatcher kind 11). */
interface ItemSource
