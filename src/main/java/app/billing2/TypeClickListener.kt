/*
 * Click listener for one entry of a SimpleFragment dialog, where index picks the file type the
 * user chose. Indexes 0 to 4 map in order to IMG, VIDEO, DOC, AUDIO and APK. Each branch dismisses
 * the dialog before passing the type to listener3, and nothing is passed when listener3 is unset.
 * Any other index only dismisses the dialog.
 */
package app.billing2

import android.view.View
import app.filetype.FileType

class TypeClickListener(
    val dialog: SimpleFragment,
    val index: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                dialog.dismiss()
                dialog.listener3?.invoke(FileType.IMG)
            }

            1 -> {
                dialog.dismiss()
                dialog.listener3?.invoke(FileType.VIDEO)
            }

            2 -> {
                dialog.dismiss()
                dialog.listener3?.invoke(FileType.DOC)
            }

            3 -> {
                dialog.dismiss()
                dialog.listener3?.invoke(FileType.AUDIO)
            }

            4 -> {
                dialog.dismiss()
                dialog.listener3?.invoke(FileType.APK)
            }

            else -> {
                dialog.dismiss()
            }
        }
    }
}
