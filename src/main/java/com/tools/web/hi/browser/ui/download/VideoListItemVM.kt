package com.tools.web.hi.browser.ui.download

import androidx.lifecycle.LifecycleOwner
import app.common.bind.NullableLiveData
import com.tools.web.hi.browser.download.DownloadTipsVM
import app.dialog.listener.VideoListItemActions
import app.history.storage.MediaEntry
import format.toSizeText

class VideoListItemVM(
    parent: DetectDialogVM,
    position: Int,
    entity: MediaEntry
) : DownloadTipsVM() {

    var parentVM: DetectDialogVM = parent

    var position: Int = position


    var entity: MediaEntry = entity

    init {
        currentItem = entity
    }

    /**
     * Set only for the first row (position 0) when there is more than one source; null sources
     * count as zero. Built once, and refresh() leaves it unchanged.
     */
    val multipleFormats =
        NullableLiveData((position == 0 && (entity.sources?.size ?: 0) > 1))
    val visible: NullableLiveData<Boolean?> = NullableLiveData(true)

    val sizeLabel: NullableLiveData<Int?> = NullableLiveData(entity.height)

    val clickHandler = VideoListItemActions(this)

    /*
     * The row's values under the names its generated binding (VideoListItemBindingImpl) reads:
     * the status (sizeLabel holds the entry's status code, as refresh() and the formats toggle
     * read it), ticked (visible, which select-all toggles), the formats list and its row binder
     * (the resolution rows), whether that list is open (multipleFormats, which the formats
     * toggle flips), the thumbnail, the title, the resolution badge, the duration, the
     * thumbnail's size and the badge's drawable padding in px, and the clicks.
     */
    val status: NullableLiveData<Int?> get() = sizeLabel
    val selected: NullableLiveData<Boolean?> get() = visible
    val expanded: NullableLiveData<Boolean> get() = multipleFormats
    val formats get() = resoItems
    val formatBinding get() = uiStateFlow
    override val thumbnail = NullableLiveData<Any?>(parseIconUri(entity.thumbnailUrl))
    val date = NullableLiveData(entity.title ?: "")
    val tips get() = resolutionText
    val duration: String get() = durationText
    override val thumbnailSize: Int get() = heightPx.toInt()
    val drawablePadding: Int get() = gapPx.toInt()
    val actions: VideoListItemActions get() = clickHandler

    override fun onCreate(owner: LifecycleOwner) {

    }


    /**
     * Call after entity changes; sizeLabel and progress are only re-read here.
     */
    /** A size as the row shows it, e.g. "1.5 MB"; nothing while it is unknown. */
    fun formatSize(size: Long): String = if (size > 0) size.toSizeText() else ""

    fun refresh() {
        sizeLabel.value = entity.height
        progress.value = entity.position.toFloat()
    }

    /** The detected video this row shows. */
    fun videoInfo(): app.history.storage.MediaEntry = entity
}
