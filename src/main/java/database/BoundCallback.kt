package database

/** A callback bound to its owner; [code] tells the owner which event it stands for. */
class BoundCallback(@JvmField val owner: Any?, @JvmField val code: Int)

/** Inserts entities into their table. */
interface EntityAdapter {
    fun insert(entity: Any)
}
