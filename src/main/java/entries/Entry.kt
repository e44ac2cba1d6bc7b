package entries

/** One combined value slot (ActionDispatcher kind 4 makes an empty array of them). */
interface Entry
