package app.cameracore

/** A camera control that capture callbacks can be registered with. */
interface CameraCallbackHost

/** The camera a preview shows. */
interface CameraInfoHandle
