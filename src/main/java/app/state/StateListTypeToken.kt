package app.state

/**
 * A concrete subclass, so ArrayList<TabEntry> stays readable from the superclass signature at
 * runtime.
 */
class StateListTypeToken : pe.a_2<ArrayList<TabEntry>>()
