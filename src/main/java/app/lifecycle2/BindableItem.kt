package app.lifecycle2

/**
 * A list row that can be shown as turned on or off (its views follow [enabled]).
 */
interface BindableItem {
    val enabled: Boolean
}
