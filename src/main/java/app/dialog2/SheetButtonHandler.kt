/*
 * Click handler for SheetFragment, chosen by the tag the fragment assigns. Tags 0 and 1 dismiss
 * the sheet and then run its onDismissCallback if one is set. Any other tag only dismisses, so the
 * callback does not hear about that path.
 */
package app.dialog2

import android.view.View
import kotlin.jvm.internal.Lambda

class SheetButtonHandler(
    val owner: SheetFragment,
    val action: Int
) : Lambda<Unit>(1), Function1<View, Unit> {

    override fun invoke(view: View) {
        when (action) {
            0 -> {
                // 对话框区域点击 - 关闭 sheet 并回调
                owner.dismissAllowingStateLoss()
                // Read after the dismiss request; a null callback is skipped.
                val dismissCallback = owner.onDismissCallback
                if (dismissCallback != null) {
                    dismissCallback.invoke()
                }
            }
            1 -> {
                // 提交按钮点击 - 关闭 sheet 并回调
                owner.dismissAllowingStateLoss()
                val dismissCallback = owner.onDismissCallback
                if (dismissCallback != null) {
                    dismissCallback.invoke()
                }
            }
            else -> {
                // 稍后按钮点击 - 仅关闭 sheet
                owner.dismissAllowingStateLoss()
            }
        }
    }
}
