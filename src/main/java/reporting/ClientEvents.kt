package reporting

/** Firebase Messaging's client event report (delivery / open of a message). */
typealias ClientEvent = com.google.firebase.messaging.reporting.MessagingClientEvent

/** The wrapper of a client event that Firebase Messaging sends through its data transport. */
typealias ClientEventExtension = com.google.firebase.messaging.reporting.MessagingClientEventExtension
