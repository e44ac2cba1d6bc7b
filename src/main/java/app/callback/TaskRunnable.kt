/*
 * Runs one of many unrelated deferred jobs chosen by kind, casting target to whatever that branch
 * expects, so each instance must be built with the matching object. Several branches schedule more
 * work: kind 3 reposts itself every 200 ms, kind 10 posts a fresh countdown step, and kind 12
 * posts a kind 11 runnable that wraps it. Kind 0 starts the ConsentLoader task chain that ends in
 * DispatchCallback.then. The final branch keeps its thread in a polling loop until the player's
 * flag clears.
 */
package app.callback

import adsupport.ImageLoadCallback
import app.ads4.InnerAdClickHandler
import app.ads4.InnerAdHolder
import app.ads4.InnerCountdownTask
import android.text.TextUtils
import android.view.View
import com.google.android.gms.tasks.Tasks
import com.iab.omid.library.tradplus.adsession.AdEvents
import com.tools.web.hi.browser.ui.translate.TransChatActivity
import com.tools.web.hi.browser.ui.translate.TransChatVM
import com.tp.adx.sdk.InnerBannerMgr
import com.tp.adx.sdk.InnerNativeMgr
import com.tp.adx.sdk.common.InnerImageLoader
import com.tp.adx.sdk.common.InnerTaskManager
import com.tp.adx.sdk.ui.h_2
import com.tp.adx.sdk.ui.views.InnerSecondEndCardView
import com.tp.adx.sdk.util.InnerLog
import com.tp.common.InnerImpressionUtils
import com.tradplus.ads.base.event.TPPushCenter
import com.tradplus.ads.pushcenter.event.EventBaseRequest
import com.tradplus.ads.pushcenter.event.request.EventLoadEndRequest
import com.tradplus.ads.pushcenter.utils.RequestUtils
import com.tradplus.crosspro.manager.resource.CPLoader
import com.tradplus.crosspro.network.base.CPErrorCode
import com.tradplus.crosspro.ui.PlayerView
import continuations.TaskCallback
import download.ImpressionTracker
import flow.FlowWorker
import app.media3.VideoPlayerController
import org.json.JSONObject
import token.AdTaskPair
import app.shortvideo.ui.VideoViewHolder
import java.util.Date

class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val loader = target as ConsentLoader

                // Returns early when the loader refuses a connection; inside an active backoff
                // window the attempt is rescheduled through retryLater instead.
                if (!loader.canConnect()) return
                val backoff = loader.metadata.currentBackoff()

                if (Date(loader.clock.currentTimeMillis()).before(backoff.endTime)) {
                    loader.retryLater()
                    return
                }
                // Both tasks of the pair are awaited together, and TaskCallback kind 10 turns
                // their results into pair3. pair3 then becomes the extra of DispatchCallback kind
                // 0, whose then handles the HTTP response, with every step on the loader's
                // executor.
                val taskPair = loader.taskSource as AdTaskPair
                val pair1 = taskPair.first()
                val pair2 = taskPair.second()
                val whenAllComplete = Tasks.whenAllComplete(pair1, pair2)
                val continuation = TaskCallback(10, loader, pair1, pair2)
                val executor = loader.executor
                val pair3 = whenAllComplete.continueWithTask(executor, continuation)
                Tasks.whenAllComplete(pair3).continueWith(executor, DispatchCallback(0, loader, pair3))

            }

            1 -> {
                val displayable = target as ImpressionTracker
                displayable.listener.onReady(displayable)

            }

            2 -> {
                val manager = target as FlowWorker
                manager.execute()
            }

            3 -> {
                val controller = target as VideoPlayerController
                VideoPlayerController.updateProgress(controller)
                // Reposts this same runnable on the player view every 200 ms, so progress keeps
                // updating until it is removed from that view's queue.
                controller.playerView.postDelayed(this, 200L)
            }

            4 -> {
                val activity = target as TransChatActivity
                val chatState = activity.secondaryBinding.rvChat
                // Scrolls to the position equal to the request queue's size, so with 5 queued
                // requests it targets position 5.
                chatState.smoothScrollToPosition((activity.viewModel as TransChatVM).getRequestQueue().size)
            }

            5 -> {
                val holder = target as VideoViewHolder
                VideoViewHolder.refreshProgress(holder)
            }

            6 -> {
                val holder = target as InnerAdHolder
                InnerImpressionUtils.getValidCount(holder.activity.U)
                val activity = holder.activity
                // The two views are shown only once p0 is at least getValidCount(U); below that
                // count nothing changes.
                if (activity.p0 >= InnerImpressionUtils.getValidCount(activity.U)) {
                    activity.z.visibility = View.VISIBLE
                    activity.A.visibility = View.VISIBLE
                }
            }

            7 -> {
                val handler = target as InnerAdClickHandler
                // Runs only when a0 is true, c0 is non-empty and j0 is still GONE; j0 is made
                // visible first, so a repeat run while it stays visible loads nothing.
                if (handler.activity.a0 && !TextUtils.isEmpty(handler.activity.c0) && handler.activity.j0.visibility == View
                        .GONE
                ) {
                    handler.activity.j0.visibility = View.VISIBLE
                    val conductView = handler.activity.j0
                    val imageUrl = handler.activity.c0
                    conductView.u = ImageLoadCallback(this)
                    InnerImageLoader.getInstance().loadImage(conductView.n, imageUrl)
                }
            }

            8 -> {
                val manager = target as InnerBannerMgr
                // Works only when i is an h_2. Each position string is x,y,width,height from
                // getLocationOnScreen; a root view at 0,0 sized 1080 by 2340 gives
                // "0,0,1080,2340".
                if (manager.i is h_2) {
                    val displayMetrics = manager.h.resources.displayMetrics
                    val screenSize = displayMetrics.widthPixels.toString() + "," + displayMetrics.heightPixels
                    val location = IntArray(2)
                    val root = manager.h.rootView
                    root.getLocationOnScreen(location)
                    val maxSize = location[0].toString() + "," + location[1] + "," + root.width + "," + root.height
                    // The location array is reused, and each read overwrites it before the next
                    // string is built.
                    manager.h.getLocationOnScreen(location)
                    val current = location[0].toString() + "," + location[1] + "," + manager.h.width + "," + manager.h
                        .height
                    manager.i.getLocationOnScreen(location)
                    val placement = location[0].toString() + "," + location[1] + "," + manager.i.width + "," + manager
                        .i.height
                    // The mraidbridge commands go to b in a fixed order: supports, placement type
                    // inline, ready event, viewability from n, state expanded, sizes and
                    // positions, a size change with i's rectangle, state default, then a final
                    // ready notification.
                    val supports = "mraidbridge.setSupports(false,false,false,false,false)"
                    val bridge = manager.i as h_2
                    bridge.b(supports)
                    InnerLog.i("handlePageLoad viewable: " + bridge.n)
                    val ready = bridge.n
                    bridge.b("mraidbridge.setPlacementType(" + JSONObject.quote("inline") + ")")
                    bridge.b("mraidbridge.fireReadyEvent()")
                    bridge.b("mraidbridge.setIsViewable($ready)")
                    bridge.b("mraidbridge.setState(" + JSONObject.quote("expanded") + ")")
                    val sb = StringBuilder("mraidbridge.setScreenSize(")
                    sb.append(screenSize)
                    sb.append(");mraidbridge.setMaxSize(")
                    sb.append(maxSize)
                    sb.append(");mraidbridge.setCurrentPosition(")
                    // setCurrentPosition receives the i view's rectangle and setDefaultPosition
                    // receives the h view's rectangle.
                    sb.append(placement)
                    sb.append(");mraidbridge.setDefaultPosition(")
                    sb.append(current)
                    sb.append(")")
                    bridge.b(sb.toString())
                    bridge.b("mraidbridge.notifySizeChangeEvent($placement)")
                    bridge.b("mraidbridge.setState(" + JSONObject.quote("default") + ")")
                    bridge.b("mraidbridge.notifyReadyEvent();")
                }

            }

            9 -> {
                val manager = target as InnerNativeMgr
                val events: AdEvents? = manager.j
                // Reports an impression only if j holds an AdEvents instance; when it is null
                // nothing happens.
                events?.impressionOccurred()
            }

            10 -> {
                val task = target as InnerCountdownTask
                // The label shows o followed by s, so a value of 5 reads "5s".
                task.view.g.text = task.view.o.toString() + "s"
                val activity = task.view
                // While o is above zero, a new countdown step is posted to the main thread and p
                // is queued after 1000 ms. At zero, n is set, and if k is present a close at 0,0
                // is sent and onAdClosed fires.
                if (activity.o > 0) {
                    InnerTaskManager.getInstance().runOnMainThread(InnerCountdownTask(activity, 0))
                    InnerTaskManager.getInstance().threadHandler.postDelayed(activity.p, 1000L)
                } else {
                    activity.n = true
                    val listener = activity.k
                    listener?.let {
                        val sender = it.`this$0`.n
                        sender?.sendCloseAd(0f, 0f)
                        val adListener = it.`this$0`.e
                        adListener?.onAdClosed()
                    }
                }
            }

            11 -> {
                // Here target is the kind 12 runnable, so that runnable's own target must be an
                // InnerSecondEndCardView.
                val view = (target as TaskRunnable).target as InnerSecondEndCardView
                view.u.visibility = View.VISIBLE
            }

            12 -> {
                // Wraps this runnable in a kind 11 runnable so that the visibility change runs on
                // the main thread.
                InnerTaskManager.getInstance().runOnMainThread(TaskRunnable(this, 11))
            }

            13 -> {
                val loader = target as CPLoader
                // Acts only if no callback has been delivered yet. Every pending load-end event
                // then gets error code "3" and its elapsed time since createTime, and is saved
                // before the loader fails with "Load timeout!" under code 201.
                if (!loader.mHasCallback.get()) {
                    for (i in loader.loadEndRequestList.indices) {
                        val endRequest = loader.loadEndRequestList[i] as EventLoadEndRequest
                        endRequest.error_code = "3"
                        val time = RequestUtils.getInstance().countRuntime(endRequest.createTime)
                        endRequest.load_time = time.toString() + ""
                        TPPushCenter.getInstance().saveCrossEvent(endRequest as EventBaseRequest?)
                    }
                    val errorCode: CPErrorCode = CPErrorCode.get(
                        "201",
                        "Load timeout!"
                    )
                    loader.notifyFailed(errorCode)
                }

            }

            14 -> {
                val loadingHandler = target as com.tradplus.crosspro.ui.r_2
                loadingHandler.a.hideLoading()
            }
            else -> {
                // Loops until mFlag is false. While a video plays and has not completed, it sends
                // the current position as the message code to the main handler every 200 ms, so
                // run holds its thread for the loop's whole life.
                do {
                    val player = target as PlayerView
                    if (!player.mFlag) {
                        break
                    }
                    if (!player.mIsVideoPlayCompletion && player.mMediaPlayer != null && player.mMediaPlayer.isPlaying &&
                        player.mMainHandler != null) {
                        player.mMainHandler.sendEmptyMessage(player.mMediaPlayer.currentPosition)
                        try {
                            Thread.sleep(200)
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                        }
                    }
                }
                while (true)
            }
        }
    }
}
