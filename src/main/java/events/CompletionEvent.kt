package events

/** A full-screen ad finished; see app.events.CompletionEvent. */
typealias CompletionEvent = app.events.CompletionEvent
