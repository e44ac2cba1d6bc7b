package holder

import androidx.recyclerview.widget.DiffUtil
import app.pdf.PdfFileItem
import pdflist.PdfListItem

/** PDF rows are the same row for the same file (the ad row matches the ad row). */
class PdfDiffCallback : DiffUtil.ItemCallback<PdfListItem>() {
    override fun areItemsTheSame(oldItem: PdfListItem, newItem: PdfListItem): Boolean =
        if (oldItem is PdfFileItem && newItem is PdfFileItem) oldItem.fileEntity.path == newItem.fileEntity.path
        else oldItem::class == newItem::class

    override fun areContentsTheSame(oldItem: PdfListItem, newItem: PdfListItem): Boolean =
        if (oldItem is PdfFileItem && newItem is PdfFileItem) {
            oldItem.fileEntity.fileName == newItem.fileEntity.fileName &&
                oldItem.fileEntity.size == newItem.fileEntity.size &&
                oldItem.fileEntity.dateModified == newItem.fileEntity.dateModified
        } else oldItem === newItem
}
