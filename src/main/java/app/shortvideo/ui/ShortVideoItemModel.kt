package app.shortvideo.ui

import app.analytics2.AnalyticsReporter
import app.ads.MmkvCache
import app.common.bind.ActionAdapter
import app.common.bind.NullableLiveData
import app.common.bind.SingleLiveEvent
import app.common.bind.ValueActionAdapter
import app.core2.News
import com.tools.web.hi.browser.ui.base.BaseViewModel
import com.tools.web.hi.browser.ui.video.ShortVideoVM

/**
 * 短视频项数据模型（RV 条目模型），封装点赞、分享、点赞数等数据和逻辑。
 */
class ShortVideoItemModel(parent: ShortVideoVM, val entity: News, val index: Int) : ListItem {

    val parentVm: BaseViewModel = parent
    var liked: Boolean = false
    var shared: Boolean = false
    /**
     * A missing like count counts as 0.
     */
    val baseLikeCount = entity.likeCount ?: 0
    val countThousand = NullableLiveData<String>()
    val considerShow = NullableLiveData<Boolean>()
    val statusLive = SingleLiveEvent(false)
    val thumbAction = ValueActionAdapter(0, ItemViewHolderFinder)
    val refreshAction = ValueActionAdapter(0, ShortItemAction(this, 0))
    val commandUser = ActionAdapter(ShortItemCommand(this, 3), 0)
    val commandVideo = ActionAdapter(ShortItemCommand(this, 4), 0)
    val actionLike = ActionAdapter(ShortItemCommand(this, 0), 0)
    val commandIssue = ActionAdapter(ShortItemCommand(this, 1), 0)
    val commandShare = ActionAdapter(ShortItemCommand(this, 2), 0)

    // The names the player controls' binding (PlayerControlBinding) reads.
    /** Tap on the video: play or pause (through the row's holder). */
    val thumbClick get() = thumbAction
    /** Double tap on the video: like. */
    val shareClick get() = refreshAction
    /** The title area opens the full-screen video page. */
    val contentAction get() = commandVideo
    /** The source line opens the creator page. */
    val footerAction get() = commandUser
    /** The like button. */
    val actionAdapter get() = actionLike
    /** The more button: report / not interested. */
    val rootAction get() = commandIssue
    /** Liked (shows the like animation). */
    val likeCountLive get() = considerShow
    val likedState get() = statusLive
    /** The like count text. */
    val countText get() = countThousand

    init {
        // init runs after all properties, so the LiveData exist before refresh. Passing null
        // forces the load.
        loadLiked(null)
    }

    /**
     * 从缓存加载点赞状态；传入值与当前状态相同时不重新加载。
     */
    fun loadLiked(value: Boolean?) {
        // Without originalText, liked stays false, refresh is skipped, and the count LiveData stay
        // unset.
        val key = entity.originalText ?: return
        if (value != null && value == liked) return
        // A missing cache entry means not liked.
        liked = AdRequestBuilder.likeCache.get(key) ?: false
        refresh()
    }

    /**
     * 切换点赞状态，刷新缓存与 UI 状态。
     */
    fun toggleLike() {
        liked = !liked
        if (liked) {
            AnalyticsReporter.logOnce("HB_short_thumb_click", null)
        }
        // Without originalText, the like is toggled only in memory.
        entity.originalText?.let {
            AdRequestBuilder.likeCache.put(it, liked)
            AdRequestBuilder.likeEvents.setValue(it to liked)
            // The whole cache snapshot is written on every toggle.
            MmkvCache.putCollection(AdRequestBuilder.likeCache.snapshot(), "RoVhndAUoE")
        }
        refresh()
        statusLive.setValue(liked)
    }

    /**
     * 刷新点赞状态和点赞数量文本。
     */
    fun refresh() {
        val isLiked = liked
        // A like adds one to the base count: 999 liked gives 1000, shown as "1000", because the
        // checks are strict.
        val likeCount = baseLikeCount + if (isLiked) 1 else 0
        considerShow.setValue(isLiked)
        countThousand.setValue(
            when {
                // Integer division truncates: 1_500_000 gives "1M", 1_000_000 gives "1000K", and
                // 1_001 gives "1K".
                likeCount > 1_000_000 -> "${likeCount / 1_000_000}M"
                likeCount > 1_000 -> "${likeCount / 1_000}K"
                else -> likeCount.toString()
            }
        )
    }
}
