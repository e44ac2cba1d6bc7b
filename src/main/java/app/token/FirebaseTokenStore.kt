package app.token

/**
 * The owner a download dispatcher's task-state store is built with (BaseController passes a new
 * one, TaskModelStore keeps it as its creator); the minifier merged it under the push-token
 * store's name. It holds the value it was made with.
 */
class FirebaseTokenStore(val owner: Any?)
