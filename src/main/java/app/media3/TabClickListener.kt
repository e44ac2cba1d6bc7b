/*
 * Switches the owning sheet to the playlist tab for listType 0, or to the folder tab for any other
 * value, then refreshes its list.
 */
package app.media3

import android.view.View

class TabClickListener(
    val owner: PlaylistBottomSheet,
    val listType: Int
) : (View) -> Unit {
    override fun invoke(it: View) {
        when (listType) {
            0 -> {
                owner.currentTab = "TAB_PLAYLIST"
                owner.refreshList()
            }

            else -> {
                owner.currentTab = "TAB_FOLDER"
                owner.refreshList()
            }
        }
    }
}
