package app.lifecycle2

/** A list row that carries an ad's loading state (BaseAdItem's rows, e.g. the PDF list's ad row). */
interface StateHolder
