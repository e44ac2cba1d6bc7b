package scene

/** Records that a scene was entered. */
object SceneRecorder {
    @JvmStatic
    fun record(scenes: MutableList<String>, scene: String) {
        scenes.add(scene)
    }
}
