package event

/**
 * Posted on the bus channel named after this class whenever the user's VIP level (USER_LEVEL)
 * changes, so the open screens hide or show their ads and VIP entries.
 */
class PayStatusEvent
