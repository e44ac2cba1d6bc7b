package app.events

/** The signed-in account changed (ChangeDispatcher kind 3: the account page reads it again). */
class LoginEvent
