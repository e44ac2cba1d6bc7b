package app.launcher

/** Navigation requests of a view model, posted through its protocol to the bound screen. */
class ProtocolOwner(val protocol: ComponentProtocol) : LaunchOwner {
    override fun launch(request: LaunchRequest) = protocol.launch(request)
}
