package com.tools.web.hi.browser.ui.video

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import app.shortvideo.ui.ShortPlayerHolder
import app.ui.binding.ShortVideoFragmentBinding
import com.tools.web.hi.browser.Screens
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Short-video feed (job 33): the full-screen pager shows the back end's first video and hands its address to the player. */
@RunWith(RobolectricTestRunner::class)
class ShortVideoTest {
    @Test
    fun firstPagePlaysItsVideo() {
        server.BackendServer.startShared()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, online)
        val page = Robolectric.buildActivity(ShortVideoActivity::class.java).setup().get()
        assertTrue(Screens.runUntil(20000) { Screens.shows(page, "Watch: a telescope's view of a distant galaxy") })

        val pager = (page.binding as ShortVideoFragmentBinding).viewPager
        val list = pager.getChildAt(0) as RecyclerView
        val holder = list.findViewHolderForAdapterPosition(pager.currentItem) as ShortPlayerHolder
        assertTrue(Screens.runUntil(5000) { holder.player.mediaUri != null })
        assertTrue(holder.player.mediaUri.toString(), holder.player.mediaUri.toString().endsWith("/static/video_1007.mp4"))
    }
}
