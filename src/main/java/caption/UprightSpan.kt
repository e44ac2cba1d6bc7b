package caption

/** Marks text set upright inside vertical text. */
class UprightSpan
