package resource

/** A loaded Glide resource. */
typealias ResourceHolder = com.bumptech.glide.load.engine.Resource<*>
