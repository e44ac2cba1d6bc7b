package feedback

import app.common.bind.ActionAdapter
import app.common.bind.ValueActionAdapter
import app.feedback.FeedbackLambda
import com.tools.web.hi.browser.ui.feedback.FeedbackVM

/**
 * The feedback form's click actions as its binding wires them: a picture slot opens the image
 * picker (in slot order), the remove icons drop a picked picture, and the button sends the form.
 */
class ImagePickerState(vm: FeedbackVM) {
    @JvmField
    val imageSlotAction = ValueActionAdapter(0, FeedbackLambda(vm, 0))

    @JvmField
    val removeFirstAction = ActionAdapter({ vm.removeImage(0) }, 0)

    @JvmField
    val removeSecondAction = ActionAdapter({ vm.removeImage(1) }, 0)

    @JvmField
    val removeThirdAction = ActionAdapter({ vm.removeImage(2) }, 0)

    @JvmField
    val buttonAction = ActionAdapter({ vm.submit() }, 0)
}
