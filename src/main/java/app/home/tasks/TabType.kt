package app.home.tasks

/** The main screen's bottom tabs that hold a fragment: home (news), shorts and files. */
enum class TabType {
    HOME,
    SHORT,
    FILE
}
