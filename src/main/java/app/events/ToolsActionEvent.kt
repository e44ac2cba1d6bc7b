package app.events

/** The tools menu's find-in-page entry was chosen; the browser screen opens its find bar (onProgressChanged state 0). */
class ToolsActionEvent
