/*
 * Immutable menu entry; iconRes 0 means no start icon, and MenuAdapter never reads tag.
 */
package menu

import androidx.annotation.DrawableRes

class PopupMenuItem(
    @DrawableRes
    val iconRes: Int,
    val tag: Any?,
    val text: String
)
