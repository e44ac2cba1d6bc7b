package adsupport

/** Set on an inner ad's guide view while its image loads; holds the step that asked for the image (TaskRunnable kind 7). */
class ImageLoadCallback(@JvmField val task: Runnable)
