package common

/** A Boolean live value as the AI chat screen's view model keeps it (its VIP state), under the name the chat binding casts to. */
typealias BooleanLiveData = app.common.bind.SingleLiveEvent<Boolean>
