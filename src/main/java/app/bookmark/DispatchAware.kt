package app.bookmark

/** A dialog that tells a DispatchListener when it is dismissed. */
interface DispatchAware {
    fun setDispatchListener(listener: DispatchListener?)
}
