package w

/** camera-core's CameraUnavailableException: the camera service could not be reached. */
typealias DeviceUnavailableException = androidx.camera.core.CameraUnavailableException
