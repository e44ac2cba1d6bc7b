package ii

/**
 * Posted on the bus channel named after this class when news data the tab pages show has changed
 * elsewhere (e.g. read marks); each NewsItemFragment takes it as "data loaded" (ChangeDispatcher 14).
 */
class DeferredAction
