package app.reports

/** A report sender ordered against the others (SortComparator kinds 23 and 24). */
interface ReportSender : Comparable<ReportSender>
