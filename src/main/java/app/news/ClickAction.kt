/*
 * Click handler for one news row, built from the row's host, its position and a mode number. Mode
 * 1 forwards the position to the host's optional item-click callback. Every other mode first
 * passes the current time and a mode-specific string to MmkvCache.put, then asks the host to show
 * a native ad for that position. It works as a (View) -> Unit listener through invoke, or through
 * onClick, which runs the same branches without a view.
 */
package app.news

import android.view.View
import app.ads.MmkvCache

class ClickAction(
    private val host: NewsRowHost,
    private val position: Int,
    private val mode: Int
) : (View) -> Unit {
    fun handleClick(view: View) {
        when (mode) {
            0 -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhefukucfvfssaz")
                host.showNativeAd(position)
            }
            1 -> {
                // If the host has no onItemClick, a mode 1 click does nothing.
                host.onItemClick?.invoke(position)
            }
            2 -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhsfdthefukucfvfssaz")
                host.showNativeAd(position)
            }
            else -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhhefuhkucfvffssaz")
                host.showNativeAd(position)
            }
        }
    }

    override fun invoke(view: View) {
        handleClick(view)
    }

    /** The same click without its view (the step reads only the row's position and mode). */
    val onClick: () -> Unit
        get() = { handleClickAt() }

    private fun handleClickAt() {
        when (mode) {
            0 -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhefukucfvfssaz")
                host.showNativeAd(position)
            }
            1 -> host.onItemClick?.invoke(position)
            2 -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhsfdthefukucfvfssaz")
                host.showNativeAd(position)
            }
            else -> {
                MmkvCache.put(System.currentTimeMillis(), "kuwasdhhefuhkucfvffssaz")
                host.showNativeAd(position)
            }
        }
    }
}
