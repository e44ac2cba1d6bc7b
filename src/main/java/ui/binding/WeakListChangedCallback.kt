package ui.binding

import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

/**
 * Passes the changes of an ObservableList on to the adapter that shows it. The adapter is held
 * weakly, so a list that outlives its adapter does not keep it alive.
 */
class WeakListChangedCallback(
    adapter: RecyclerView.Adapter<*>,
    list: ObservableList<*>
) : ObservableList.OnListChangedCallback<ObservableList<Any?>>() {

    private val adapterRef = WeakReference(adapter)

    /** The list this callback is registered on. */
    val list: ObservableList<*> = list

    override fun onChanged(sender: ObservableList<Any?>?) {
        adapterRef.get()?.notifyDataSetChanged()
    }

    override fun onItemRangeChanged(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeChanged(positionStart, itemCount)
    }

    override fun onItemRangeInserted(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeInserted(positionStart, itemCount)
    }

    override fun onItemRangeMoved(sender: ObservableList<Any?>?, fromPosition: Int, toPosition: Int, itemCount: Int) {
        val adapter = adapterRef.get() ?: return
        for (i in 0 until itemCount) {
            adapter.notifyItemMoved(fromPosition + i, toPosition + i)
        }
    }

    override fun onItemRangeRemoved(sender: ObservableList<Any?>?, positionStart: Int, itemCount: Int) {
        adapterRef.get()?.notifyItemRangeRemoved(positionStart, itemCount)
    }
}
