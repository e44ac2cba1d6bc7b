package transcode

import options.LoadOptions
import resource.ResourceHolder

/** Turns a loaded Glide resource into the type a request asks for (Glide's resource transcoder). */
interface Transcoder {
    fun transform(value: ResourceHolder, options: LoadOptions): ResourceHolder
}
