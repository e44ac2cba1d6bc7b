package app.lifecycle2

/** A list row that carries an ad's loading state (BaseViewModel2's rows, e.g. the PDF list's ad row). */
interface StateHolder
