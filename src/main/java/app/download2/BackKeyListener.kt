/*
 * Intercepts the Back key on the input dialog so that its release first closes the soft keyboard.
 * When Back goes up and the activity window reports a keyboard height above zero, the keyboard is
 * hidden from the text field and the event is consumed. In every other case, including a null
 * activity, it returns false and leaves the key to the dialog.
 */
package app.download2

import android.content.DialogInterface
import android.view.KeyEvent
import keyboard.KeyboardUtils

class BackKeyListener(val dialog: InputDialogFragment) : DialogInterface.OnKeyListener {

    override fun onKey(di: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {

        // 判断是否是BACK键且松开
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null &&
                event.action == KeyEvent.ACTION_UP) {

            // 检查键盘是否显示
            val activity = dialog.activity
            if (activity != null) {
                val window = activity.window
                val keyboardHeight = KeyboardUtils.getKeyboardHeight(window)

                if (keyboardHeight > 0) {
                    // 隐藏键盘
                    val context = dialog.binding.etEdit.context
                    KeyboardUtils.hideKeyboard(
                            context,
                            dialog.binding.etEdit
                    )

                    // 消费事件
                    return true
                }
            }
        }
        return false
    }
}
