package z

/** camera-core's main-thread handler holder (MainThreadAsyncHandler.getInstance). */
typealias HandlerHolder = androidx.camera.core.impl.utils.MainThreadAsyncHandler
