package app.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.news.TextItemAdapter

/**
 * 列表项点击监听器。
 */
class AdapterClickListener(
    val adapter: RecyclerView.Adapter<*>,
    val position: Int,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        /* Kind 0: media3 PlayerControlView's playback-speed list click (library copy, no caller here); out of the build.
        if (kind == 0) {
            val selector = adapter as SpeedOptionsAdapter
            val current = selector.selectedIndex
            val controller = selector.controlView
            // Picking the current speed skips reapplying it, and the window closes either way.
            if (position != current) {
                PlaybackControlView.applyPlaybackSpeed(controller, selector.speeds[position])
            }
            controller.settingsWindow.dismiss()
            return
        }
        */
        val textItemAdapter = adapter as TextItemAdapter
        textItemAdapter.onClick.invoke(position)
        // The callback runs before the selection changes. Both the old and the new rows are
        // redrawn so the highlight moves.
        val prev = textItemAdapter.selected
        textItemAdapter.selected = position
        textItemAdapter.notifyItemChanged(prev)
        textItemAdapter.notifyItemChanged(position)
    }
}
