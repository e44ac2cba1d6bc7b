package backpress

/** Whether a screen's back action is enabled now (null: not said, counts as enabled). */
interface BackPressOptions {
    fun enabledState(): EnabledState

    interface EnabledState {
        fun current(): Boolean?
    }
}
