package com.tools.web.hi.browser.ui.video

import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import api.model.HttpSupport
import app.shortvideo.ui.MediaInfo
import app.shortvideo.ui.ShortTitleItem
import api.model.NewsIdRequest
import app.billing2.AppUtils
import app.common.adapter.ItemLayoutBinding
import app.common.adapter.ViewHolderCreator
import app.common.bind.DiffObservableList
import app.dispatch.DispatchHandler
import app.common.bind.NullableLiveData
import app.common.bind.OneShotLiveData
import app.common.bind.SingleLiveEvent
import app.common.ext.observeEvent
import app.core2.News
import app.coroutine.LoadErrorHandler
import app.dispatch.EventDispatcher
import app.common.bind.SameItemCallback as AdSource
import app.lifecycle2.BindingViewHolder
import app.sharing.events.AdCacheManager
import app.shortvideo.ui.ListItem
import app.shortvideo.ui.ShortPlayerHolder
import app.shortvideo.ui.ShortVideoItemModel
import app.shortvideo.ui.VideoDataLoader
import app.shortvideo.ui.VideoEvents
import app.shortvideo.ui.WebPlayerHolder
import app.ui.binding.PlayerItemBinding
import app.ui.binding.PlayerWebBinding
import com.tools.web.hi.browser.R
import com.tools.web.hi.browser.ui.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import api.model.CategoryTokenRequest

class ShortVideoVM : BaseViewModel() {

    // ===================== 列表滚动相关 =====================

    /** 列表滚动位置事件 */
    val scrollEvent = OneShotLiveData(0)


    // ===================== 视频数据 =====================

    private val items = ArrayList<Any>()

    var news: News? = null

    private var currentMedia: MediaInfo? = null

    /**
     * Reset by clearState and handed to AdCacheManager by saveState.
     */
    private var currentUrl: String? = null

    @set:JvmName("setMediaIdProp") var mediaId: Long? = null


    // ===================== 视频刷新/恢复 =====================

    var pendingIndex: Int? = null

    val refreshEvent = OneShotLiveData()


    // ===================== 播放器状态 =====================

    val preparedLive = NullableLiveData(true)

    val visibleLive = NullableLiveData(true)

    val playingLive = NullableLiveData(true)

    val progressLive = NullableLiveData(0)

    var isReady = false

    val loadingLive = NullableLiveData(false)

    val refreshLive = NullableLiveData(Unit)

    var savedPosition: Int? = null


    // ===================== UI 列表数据 =====================

    /** RecyclerView 使用的数据结构 */
    val videoList = DiffObservableList<ListItem>(AdSource())

    /** 条目布局绑定 */
    val itemBinding =
        ItemLayoutBinding<ShortVideoItemModel> { binding, position, item ->
            bindItemLayout(binding, position, item)
        }


    // ===================== ViewBinding 工具 =====================

    /** 根据 binding 创建对应 ViewHolder */
    val viewHolder: ViewHolderCreator = ViewHolderCreator {
        // Picks the holder from the binding's concrete type: web bindings get WebPlayerHolder,
        // player bindings get ShortPlayerHolder, and anything else gets a plain BindingViewHolder.
        when (it) {
            is PlayerWebBinding -> WebPlayerHolder(it)
            is PlayerItemBinding -> ShortPlayerHolder(it)
            else -> BindingViewHolder(it)
        }
    }


    // ===================== 事件分发 =====================

    /** 事件分发器 */
    val dispatchHandler: EventDispatcher = EventDispatcher { event ->
        singleEvent.value = event
    }

    /**
     * Written by dispatchHandler's callback. The lambda resolves this field only when it runs, so
     * declaring it after the handler works as long as nothing is dispatched during construction.
     */
    val singleEvent = SingleLiveEvent<Any?>()


    // ===================== 加载相关 =====================

    var isLoading = false

    var offset = 0

    var position = 0


    // ===================== 核心加载逻辑 =====================

    companion object {
        /** The news category of the short videos (the home "Video" tab's category). */
        const val VIDEO_CATEGORY_ID = 2401L
    }

    /**
     * 加载短视频数据
     *
     * @return Job 用于取消协程
     */
    fun startLoad(newsId: Long? = null): Job =
        getScope().launch(Dispatchers.IO + LoadErrorHandler(this)) {
            // One load at a time; a pull or scroll during a load is dropped.
            // After the last page (no next token) only a reload (cleared list) or an asked-for video loads.
            val start = synchronized(this@ShortVideoVM) {
                if (isLoading || (newsId == null && videoList.isNotEmpty() && currentUrl.isNullOrEmpty())) {
                    false
                } else {
                    isLoading = true
                    true
                }
            }
            if (!start) return@launch
            loadingLive.postValue(true)
            max.postValue(2)
            try {
                // A video asked for by id (push, widget, news page) is shown first.
                val first = if (newsId != null) loadNews(newsId) else null
                if (first != null) news = first
                // The feed is the video category, paged by the token of the previous page.
                val request = CategoryTokenRequest()
                request.categoryId = VIDEO_CATEGORY_ID
                request.token = currentUrl
                val page = HttpSupport.newsApi().requestCategoryToken(request).first().data
                currentUrl = page?.token
                // On a creator page only that creator's videos are listed.
                val loaded = (page?.objects ?: emptyList())
                    .filter { mediaId == null || it.mediaId == mediaId }
                    .filter { first == null || it.newsId != first.newsId }
                withContext(Dispatchers.Main) {
                    val rows = ArrayList<ListItem>()
                    // The creator page starts with the creator's header row.
                    if (userMode && currentMedia == null && loaded.isNotEmpty()) {
                        val media = MediaInfo.of(loaded[0])
                        currentMedia = media
                        rows.add(ShortTitleItem(media))
                    }
                    if (first != null) rows.add(ShortVideoItemModel(this@ShortVideoVM, first, offset++))
                    loaded.forEach { rows.add(ShortVideoItemModel(this@ShortVideoVM, it, offset++)) }
                    items.addAll(rows)
                    videoList.addAll(rows)
                    if (first != null) {
                        // The asked-for video sits right before the loaded page; scroll to it.
                        pendingIndex = videoList.size - loaded.size - 1
                        scrollEvent.setValue(pendingIndex)
                    }
                    refreshLive.setValue(Unit)
                }
            } finally {
                synchronized(this@ShortVideoVM) { isLoading = false }
                loadingLive.postValue(false)
                val more = !currentUrl.isNullOrEmpty()
                success.postValue(more)
                max.postValue(if (more) 0 else 4)
                refreshDone.postValue(true)
            }
        }


    // ===================== 页面入口 =====================

    /** The creator page lists one creator's videos ([mediaId]); the feed lists all. */
    @set:JvmName("setUserModeProp") var userMode = false

    /** Where the full-screen pager was opened from (null: the app itself). */
    @set:JvmName("setSourceProp") var source: String? = null

    /** An item's button asks the screen to act (show the report sheet, etc.). */
    val actionEvent = SingleLiveEvent<Unit>()

    /**
     * Asks the full-screen pager to step back one video: the playing one is paused first and the
     * page moves 80 ms later (see ShortVideoClickLambda kind 1).
     */
    val loadState = SingleLiveEvent<Unit>()

    /** The pager position the list last reported. */
    val positionLive = NullableLiveData(0)

    /** While the pager is being scrolled by the user, automatic page moves wait. */
    @set:JvmName("setScrollingProp") var scrolling = false

    /** Whether a video was playing when [pause] was called. */
    private var playingBeforePause = false

    fun setUserMode(user: Boolean) {
        userMode = user
    }

    fun setMediaId(id: Long?) {
        mediaId = id
    }

    fun setSource(from: String?) {
        source = from
    }

    fun setScrolling(value: Boolean) {
        scrolling = value
    }

    /** Drops the rows and loads the first page again (pull to refresh, retry). */
    fun reload() {
        clearState(true)
    }

    /** The creator page's loading state (its pull-to-refresh indicator follows it). */
    val userMedia: NullableLiveData<Boolean>
        get() = loadingLive

    // ---- the creator page's list, under the names its layout binding reads ----

    /** The rows: the creator's head row, then the creator's videos. */
    val videos: DiffObservableList<ListItem>
        get() = videoList

    /** Each row's layout: the head row or a video tile, bound to the row as `item`. */
    @Suppress("UNCHECKED_CAST")
    val folderLabelState = ui.binding.FolderLabelState(
        app.download2.ListenerHolder({ state: Any?, _: Any?, row: Any? ->
            val binding = state as ui.binding.FolderLabelState
            binding.variableId = com.tools.web.hi.browser.BR.item
            binding.layoutRes = if (row is ShortTitleItem) {
                com.tools.web.hi.browser.R.layout.item_short_user_head
            } else {
                com.tools.web.hi.browser.R.layout.item_short_user
            }
            Unit
        } as Function3<Any?, Any?, Any?, Any?>, 0)
    )

    /** The rows' view holders (plain binding holders). */
    val itemListener: ui.binding.ItemListener = ui.binding.ItemListener { BindingViewHolder(it) }

    /** The list's end asks for the next page. */
    val zeroArgFunction = app.common.bind.ActionAdapter({ loadVideos() }, 0)

    /** More pages follow (the last page came with a token), so the list's end loads on. */
    val success = NullableLiveData(true)

    /** The list footer's state: 2 loading, 0 idle, 4 no more pages. */
    val max = NullableLiveData(0)

    /** The creator page's pull-to-refresh indicator. */
    val refreshing: NullableLiveData<Boolean>
        get() = loadingLive

    /** Whether a load is running (the page status view shows meanwhile). */
    fun pageState(): androidx.lifecycle.LiveData<Boolean?> = loadingLive

    /** Set true when a load ends, so the pull-to-refresh indicator stops. */
    val refreshDone = NullableLiveData(false)

    fun refreshFinished(): androidx.lifecycle.LiveData<Boolean?> = refreshDone

    // ---- the full-screen pager, under the names its layout binding (ShortVideoFragmentBindingImpl) reads ----

    /** Each page's layout and variable, as itemBinding chooses them (the web or the native player). */
    @Suppress("UNCHECKED_CAST")
    val pagerLayouts = ui.binding.FolderLabelState(
        app.download2.ListenerHolder({ state: Any?, position: Any?, row: Any? ->
            val binding = state as ui.binding.FolderLabelState
            itemBinding.onItemBind((position as Number).toInt(), row as ShortVideoItemModel)
            binding.variableId = itemBinding.variableId
            binding.layoutRes = itemBinding.layoutRes
            Unit
        } as Function3<Any?, Any?, Any?, Any?>, 0)
    )

    /** Each page's holder, as viewHolder makes it (the player holders). */
    val pagerHolders: ui.binding.ItemListener = ui.binding.ItemListener { viewHolder.create(it) }

    /** The row the pager is to show (after a video was moved or inserted). */
    @Suppress("UNCHECKED_CAST")
    fun updatedItem(): androidx.lifecycle.LiveData<Int?> = scrollEvent as androidx.lifecycle.LiveData<Int?>

    /** The next page, when the list reaches its end. */
    fun loadVideos(): Job = startLoad()

    /** First show of the tab: loads the feed, or moves an asked-for video into view. */
    fun loadInitial(videoId: Long?) {
        if (videoList.isEmpty()) startLoad(videoId) else restoreItem(videoId)
    }

    /** Brings the video with [videoId] to the current position (loading it if it is not listed). */
    fun scrollToVideo(videoId: Long?) {
        restoreItem(videoId)
    }

    /** The rows of the list. */
    fun items(): List<Any?> = videoList

    /** Moves the pager to row [index]. */
    fun selectPosition(index: Int) {
        position = index
        scrollEvent.setValue(index)
    }

    /** Stops playback (before the pager moves), remembering whether it was playing. */
    fun pause() {
        playingBeforePause = playingLive.value == true
        playingLive.setValue(false)
    }

    fun wasPlaying(): Boolean = playingBeforePause

    /** The short tab's pager shows row [page] (a video asked for later is put there: restoreItem, VideoPlayTask). */
    fun setCurrentPage(page: Int) {
        position = page
    }

    /** Whether the feed plays on its own (playback not paused): the short tab then plays the page it settles on. */
    fun shouldAutoPlay(): Boolean = playingLive.value == true

    /** The video detail for [videoId] (a push or a shared link), or null. */
    suspend fun fetchVideo(videoId: Long): News? = loadNews(videoId)

    // ===================== 数据加载 =====================

    /**
     * 根据 ID 加载视频详情
     *
     * @return News 对象
     */
    suspend fun loadNews(newsId: Long): News? {
        // Any request failure becomes null, so callers cannot tell a network error from a missing
        // item.
        val data = try {
            HttpSupport.newsApi().getNewsDetail(NewsIdRequest(newsId))
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        return try {
            data?.data?.info
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /** 链接域名包含 youtube.com 时使用另一套条目布局 */
    private fun bindItemLayout(
        itemBinding: ItemLayoutBinding<ShortVideoItemModel>,
        position: Int,
        item: ShortVideoItemModel
    ) {
        // host is null for URLs without an authority, which falls through to the default layout.
        // The contains check also matches subdomains such as m.youtube.com.
        val host = Uri.parse(item.entity.videoUrl).host
        if (host != null && host.contains("youtube.com")) {
            itemBinding.variableId = 1
            itemBinding.layoutRes = R.layout.item_short_video_yt
        } else {
            itemBinding.variableId = 1
            itemBinding.layoutRes = R.layout.item_short_video_media
        }
    }


    // ===================== 生命周期 =====================

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
        VideoEvents.eventsLive.observeEvent(this) { event ->
            dispatchHandler.dispatch(event)
        }
    }


    // ===================== 状态清理与恢复 =====================

    /** 清空数据并重新加载 */
    fun clearState(clear: Boolean = false) {
        // Without clear, the existing items stay in the list while the reload starts.
        if (clear) {
            videoList.clear()
            items.clear()
            offset = 0
            currentMedia = null
        }
        pendingIndex = null
        news = null
        currentUrl = null
        startLoad()
    }

    /** 保存当前列表状态 */
    fun saveState(position: Int) {
        AdCacheManager.lastPosition = position
        AdCacheManager.lastUrl = currentUrl
        AdCacheManager.lastMedia = currentMedia
        AdCacheManager.lastItems = items
    }

    /**
     * 将指定 ID 的视频移到当前位置，列表中没有时另行加载
     */
    fun restoreItem(pending: Long?) {
        // A null id does nothing.
        pending?.let { newsId ->

            val iterator = videoList.iterator()

            var targetItem: ShortVideoItemModel? = null

            // 遍历列表，找到目标视频并移除它
            while (iterator.hasNext()) {
                val item = iterator.next()

                // Only the first matching item is moved.
                if (item is ShortVideoItemModel && item.entity.newsId == newsId) {
                    targetItem = item
                    videoList.remove(item) // 从列表中移除
                    // The item was removed through the list rather than the iterator, so the loop
                    // has to stop here instead of advancing the iterator again.
                    break
                }
            }

            if (targetItem != null) {
                // 重新插入到目标 position
                videoList.add(position, targetItem)
                scrollEvent.setValue(position)
            } else {
                // Not listed: its detail is loaded and put at the current position.
                AppUtils.applicationScope.launch {
                    VideoDataLoader(this@ShortVideoVM, newsId).load()
                }
            }
        }
    }

}
