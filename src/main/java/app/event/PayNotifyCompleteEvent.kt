package app.event

/** Posted on the bus channel named after this class when a purchase notification was handled; ad screens refresh. */
class PayNotifyCompleteEvent
