package camera

import capturing.CaptureCallback

/** Hands a pending capture callback on (to the camera's executor). */
fun interface CaptureDispatcher {
    fun dispatch(callback: CaptureCallback)
}

/** Finds the constructor of an optional extension class; throws ClassNotFoundException when the extension is absent. */
fun interface ExtensionSupplier {
    @Throws(ClassNotFoundException::class)
    fun getConstructor(): java.lang.reflect.Constructor<*>?
}
