package adid

import app.media.AcknowledgeParamsBuilder

/** Waits for the advertising id (AdIdHelper.requestAdId): [run] gets it once it is known. */
interface AcknowledgeCallback {
    fun run(builder: AcknowledgeParamsBuilder)
}
