/*
 * Turns a numeric type into a reaction on a WebPlayerHolder. Type 0 sets the mask's visibility,
 * and every other type only reads the holder's tag.
 */
package app.shortvideo.ui

import android.view.View

class ControlAction(
    val type: Int,
    val holder: WebPlayerHolder
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                // A null or false value hides the mask with GONE. Only true shows it.
                val visible = value as Boolean?
                holder.itemBinding.mask.visibility =
                    if (visible == true) View.VISIBLE else View.GONE
            }

            1 -> {
                holder.tag
            }

            2 -> {
                holder.tag
            }

            3 -> {
                holder.tag
            }

            4 -> {
                holder.tag
            }

            else -> {
                holder.tag
            }
        }
    }


}
