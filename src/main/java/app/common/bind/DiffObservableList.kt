/*
 * An ArrayList whose overridden mutators also report each insert, remove or change to a
 * ListChangeRegistry, so bound views can update item by item. notifyEnabled gates those reports.
 * update either appends new data or computes a DiffUtil diff against the current contents,
 * replaces the contents without any reports, and then sends only the diff's operations to
 * observers through ListUpdateDispatcher.
 */
package app.common.bind

import androidx.databinding.ListChangeRegistry
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.DiffUtil
import java.util.ArrayList

/**
 * 数据项集合，拥有DiffUtils调度功能，优化批量刷新的速度
 */
class DiffObservableList<T>(val itemCallback: DiffUtil.ItemCallback<T>) : ArrayList<T?>(),
    ObservableList<T?> {

    /**
     * 是否跟踪调用者的显式移动，使用detectMoves
     * 是很重要的。如果在使用detectMoves=false时发生移动，则它将表示为
     * 解决移动问题的重复插入和删除。
     *
     *
     * 注意，在使用大型列表时，移动检测可能会很慢。
     */
    private val detectMoves = true

    /**
     * The registry is left out when the list is serialized through ArrayList's Serializable
     * support.
     */
    @Transient
    @JvmField
    val callbacks = ListChangeRegistry()

    /**
     * Receives the operations from the diff result in update.
     */
    private val listUpdateCallback = ListUpdateDispatcher(this)

    /**
     * While false, the mutators change contents without reporting anything; update turns it off
     * only for the clear and refill.
     */
    @JvmField
    var notifyEnabled = true

    override fun add(element: T?): Boolean {
        super.add(element)
        // After an append the new element is last, so for example a list of 3 reports an insert at
        // index 3.
        val index = super.size - 1
        if (notifyEnabled) {
            callbacks.notifyInserted(this, index, 1)
        }
        return true
    }

    override fun add(index: Int, element: T?) {
        super.add(index, element)
        if (notifyEnabled) {
            callbacks.notifyInserted(
                this,
                index,
                1
            )
        }
    }

    override fun addAll(elements: Collection<T?>): Boolean {
        val oldSize = super.size
        val added = super.addAll(elements)
        if (added) {
            // The count comes from the size change, so adding 4 elements to a list of 2 reports 4
            // inserted at index 2.
            val count = super.size - oldSize
            if (notifyEnabled) {
                callbacks.notifyInserted(
                    this,
                    oldSize,
                    count
                )
            }
        }
        return added
    }

    override fun addAll(index: Int, elements: Collection<T?>): Boolean {
        val added = super.addAll(index, elements)
        if (added) {
            // ArrayList inserts the whole collection when it returns true, so its size is the
            // inserted count.
            val count = elements.size
            if (notifyEnabled) {
                callbacks.notifyInserted(
                    this,
                    index,
                    count
                )
            }
        }
        return added
    }

    /**
     * 获取新数据，处理并更新
     */
    fun update(data: List<T?>, immediately: Boolean) {
        if (immediately) {
            // This appends without clearing: for [a, b] and data [c], the list becomes [a, b, c]
            // with one insert reported at index 2.
            addAll(data)
        } else {
            // The diff must be computed before clear, because the old list passed in is this list
            // itself, not a copy.
            val diffCallback = DiffCallback(this, data, this)
            val result = DiffUtil.calculateDiff(diffCallback, detectMoves)
            // Silencing clear and addAll keeps observers from seeing a full remove and reinsert on
            // top of the diff's own operations.
            notifyEnabled = false
            clear()
            addAll(data)
            notifyEnabled = true
            // This is dispatched after the contents already equal data, so observers that read the
            // list during a callback see the final items.
            result.dispatchUpdatesTo(listUpdateCallback)
        }
    }

    override fun removeAt(index: Int): T? {
        val removeItem: T? = super.removeAt(index)
        if (notifyEnabled) {
            callbacks.notifyRemoved(
                this,
                index,
                1
            )
        }
        return removeItem
    }

    override fun addOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T?>>?) {
        callbacks.add(callback)
    }

    override fun clear() {
        val oldSize = super.size
        super.clear()
        // Clearing an empty list reports nothing.
        if (oldSize != 0 && notifyEnabled) {
            callbacks.notifyRemoved(this, 0, oldSize)
        }
    }

    override fun removeOnListChangedCallback(callback: ObservableList.OnListChangedCallback<out ObservableList<T?>>?) {
        callbacks.remove(callback)
    }

    override fun removeRange(fromIndex: Int, toIndex: Int) {
        super.removeRange(fromIndex, toIndex)
        if (notifyEnabled) {
            callbacks.notifyRemoved(
                this,
                fromIndex,
                toIndex - fromIndex
            )
        }
    }

    override fun set(index: Int, element: T?): T? {
        val old = super.set(index, element)
        if (notifyEnabled) {
            callbacks.notifyChanged(
                this,
                index,
                1
            )
        }
        return old
    }

    override fun remove(element: T?): Boolean {
        // Only the first equal element is removed, through removeAt so the removal is reported
        // once.
        val index: Int = indexOf(element)
        return if (index >= 0) {
            removeAt(index)
            true
        } else {
            false
        }
    }

    companion object {
        const val serialVersionUID = 0

        /** Read by SaveListCoroutine before an update (a read with no other effect). */
        const val mode = 0
    }
}
