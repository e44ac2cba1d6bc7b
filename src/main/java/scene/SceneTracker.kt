package scene

/** The ad scenes entered in this process, in order (e.g. "HB_Ad_open" when the splash may show an open ad). */
class SceneTracker {
    val scenes: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
}
