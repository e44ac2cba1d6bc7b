package app.event

/** Posted on the bus channel named after this class when the ad settings were applied again; banners reload. */
class IApplyHelpers
