/*
 * A view model for one tab row in the switcher. It keeps the parent SwitchVM, the tab's position
 * and its TabEntry, and publishes the tab's thumbnail through bitmapLiveData. The thumbnail is
 * taken from the entry; if the entry has none, it is decoded from the entry's state file and
 * stored back on the entry.
 */
package com.tools.web.hi.browser.ui.switcher

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.common.bind.NullableLiveData
import app.state.TabEntry
import app.switcher.PageMedia

class SwitchPageItemVM(parent: SwitchVM, position: Int, entity: TabEntry) :
    SwitchListItemVM(parent) {
    /**
     * 获取父ViewModel。
     *
     * @return 父ViewModel
     */
    /**
     * 设置父ViewModel。
     *
     * @param parentVM 父项VM
     */
    var parentVM: SwitchVM
    /**
     * 获取位置。
     *
     * @return 位置
     */
    /**
     * 设置位置。
     *
     * @param position 位置
     */
    var position: Int = 0
    /**
     * 获取实体。
     *
     * @return 选项卡条目
     */
    /**
     * 设置实体。
     *
     * @param entity 实体
     */
    var entity: TabEntry
    @JvmField
    val bitmapLiveData: NullableLiveData<Bitmap> = NullableLiveData(null)

    init {
        this.parentVM = parent
        this.position = position
        this.entity = entity

        // BitmapFactory.decodeFile returns null when the file is missing or cannot be decoded, so
        // the entry's thumbnail and the live data can both stay null.
        if (entity.getThumbnail() == null) {
            try {
                val bitmap = BitmapFactory.decodeFile(entity.getStateFilePath())
                entity.setThumbnail(bitmap)
                bitmapLiveData.value = entity.getThumbnail()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            bitmapLiveData.value = entity.getThumbnail()
        }
    }

    /**
     * Property initializers run in source order, so parentVM, position and entity are already
     * assigned when this object is passed to PageMedia.
     */
    @JvmField
    val actions: PageMedia = PageMedia(this, this)
}
