package app.launcher

/** Where a view model's navigation requests go. */
interface LaunchOwner {
    fun launch(request: LaunchRequest)
}
