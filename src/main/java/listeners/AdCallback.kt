package listeners

/** A listener the ad SDK's format controllers (app.ads3) take for a placement's load (AdFormatBase.listener). */
interface AdCallback
