package common

/** A list's items in groups (ActionDispatcher kind 12). */
interface ItemGroup
