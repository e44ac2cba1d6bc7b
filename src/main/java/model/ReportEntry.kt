package model

/** One stored report row; [status] 0 means it still waits to be sent. */
interface ReportEntry {
    var status: Int
}
