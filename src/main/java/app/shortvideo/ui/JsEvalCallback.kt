package app.shortvideo.ui

import android.webkit.ValueCallback

/**
 * Receives the result of a script run in the player page and hands it to [action]
 * (kind 1: after pause(), kind 2: after play()).
 */
class JsEvalCallback(private val kind: Int, private val action: (Any?) -> Unit) : ValueCallback<String> {

    override fun onReceiveValue(value: String?) {
        action(value)
    }
}
