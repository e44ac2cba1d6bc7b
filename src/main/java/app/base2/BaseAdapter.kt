package app.base2

/** The per-block download listener a task's speeds are reported to; see BaseController. */
typealias BaseAdapter = BaseController
