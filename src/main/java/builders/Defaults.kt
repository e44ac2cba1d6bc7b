package builders

/** Values every entry built through one builder list gets unless left null. */
class Defaults(@JvmField var number: Int? = null, @JvmField var flag: Boolean? = null)

/** One built entry: its number and flag. */
class Entry(@JvmField val number: Int?, @JvmField val flag: Boolean?)

/** Collects an entry's values; [build] makes the entry. */
class EntryBuilder {
    @JvmField
    var number: Int? = null

    @JvmField
    var flag: Boolean? = null

    fun build(): Entry = Entry(number, flag)
}
