/*
 * A callback that ignores its argument and, by kind, either toggles the item's like or signals the
 * parent ShortVideoVM.
 */
package app.shortvideo.ui

import com.tools.web.hi.browser.ui.video.ShortVideoVM

/**
 * 短视频项的单参数回调。
 * kind=0: 视图点击 -> 切换点赞状态
 * 其他: 通过 ShortVideoVM 的 actionEvent 发出事件
 */
class ShortItemAction(private val owner: ShortVideoItemModel, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(param: Any?) {
        when(kind) {
            0 -> {
                owner.toggleLike()
            }
            else -> {
                // No event is sent when parentVm is not a ShortVideoVM.
                val vm = owner.parentVm as? ShortVideoVM
                vm?.actionEvent?.setValue(Unit)
            }
        }
    }
}
