/*
 * Holds an atomically swappable, initially null, untyped input-connection reference.
 */
package app.input

import java.util.concurrent.atomic.AtomicReference

class TextInputSession {
    private val inputConnectionRef = AtomicReference<Any?>(null)

}
