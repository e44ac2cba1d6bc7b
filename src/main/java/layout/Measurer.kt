package layout

import constraints.Widget
import measure.Measure

/** Measures one widget for the request in [measure] and writes the result back into it. */
fun interface Measurer {
    fun measure(widget: Widget, measure: Measure)
}
