package app.events

/** An action of the browser's tools menu ran; the browser screen lays its bars out again. */
class ToolsActionEvent
