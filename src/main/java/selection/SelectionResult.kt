package selection

/** A track selection's result, passed through by DispatchHandler kind 6. */
interface SelectionResult
