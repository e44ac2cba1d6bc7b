package behavior

/** A swipe behaviour whose settler [a] keeps moving a view into place (DeferredTask kind 2 re-posts until it is done). */
abstract class SwipeSettleBehavior<V> {
    @JvmField
    var a: Settler? = null

    /** One step of settling; false once the view is in place (e.g. ViewDragHelper.continueSettling(true)). */
    fun interface Settler {
        fun continueSettling(): Boolean
    }
}
