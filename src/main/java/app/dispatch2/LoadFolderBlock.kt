package app.dispatch2

/** A change target of ChangeDispatcher kind 0: handed each changed value as it arrives. */
fun interface LoadFolderBlock {
    fun onLoad(value: Any?)
}
