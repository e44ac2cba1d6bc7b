package app.task

/** The state the speed-reporting listener keeps for a task (its blocks and their speeds). */
typealias SpeedRecord = TaskDetailState
