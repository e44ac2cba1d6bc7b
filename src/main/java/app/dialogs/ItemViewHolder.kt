/*
 * Row holder for the language list; tapping the row fires a TagCallback tagged 3 that carries this
 * holder, the adapter and its PickerDialog.
 */
package app.dialogs

import androidx.recyclerview.widget.RecyclerView
import app.flow.TagCallback
import app.ui.binding.IncludedLayoutBinding
import ext.setClickAction

class ItemViewHolder(dialogAdapter: SelectionAdapter, val binding: IncludedLayoutBinding) :
    RecyclerView.ViewHolder(binding.root) {
    init {
        with(binding.root) {
            this.setClickAction(TagCallback(3, this@ItemViewHolder, dialogAdapter, dialogAdapter.dialog))
        }
    }
}
