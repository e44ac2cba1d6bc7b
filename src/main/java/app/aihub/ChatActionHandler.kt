/*
 * Acts as a callback whose behaviour is fixed by the kind given at construction. Kind 0 posts a
 * task on the message list after 60 ms. Kind 1 treats its argument as an Intent and adds a
 * VIP_FROM source to it. Any other kind builds a PayActivity intent, tags it through a kind-1
 * handler and starts that activity.
 */
package app.aihub

import android.content.Intent
import app.tasks.SharedTask
import com.tools.web.hi.browser.ui.ai.AiChatActivity
import com.tools.web.hi.browser.ui.ai.AiChatVM
import com.tools.web.hi.browser.ui.pay.PayActivity
import app.ui.binding.AiChatBinding

class ChatActionHandler(private val activity: AiChatActivity, private val kind: Int) : (Any) -> Unit {
    override fun invoke(arg: Any) {
        when (kind) {
            0 -> {
                val list = (activity.binding!! as AiChatBinding).messageList!!
                list.postDelayed(SharedTask(list, activity, 13), 60L)
            }
            1 -> {
                // Kind 1 requires an Intent argument; anything else fails the cast.
                val intent = arg as Intent
                val code = (activity.viewModel as AiChatVM).aiType
                // An aiType of 20 or 21 gives source 7; any other type, e.g. 30, gives 5.
                val src = if (code == 20 || code == 21) 7 else 5
                intent.putExtra("VIP_FROM", src)
            }
            else -> {
                val handler = ChatActionHandler(activity, 1)
                val intent = Intent(activity, PayActivity::class.java)
                handler.invoke(intent)
                activity.startActivity(intent)
            }
        }
    }
}
