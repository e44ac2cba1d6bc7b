/*
 * Acts as one single-argument function whose job is set by kind. With kind 0, invoke treats its
 * argument as an Activity, may open the save dialog for firstName and secondName, and returns the
 * AdState.dialogShown flag. With any other kind, invoke casts its argument to a SignatureBuilder,
 * and defineSignature writes a fixed layout of parameters and return for that kind, then invoke
 * returns Unit.
 */
package app.download2

import android.app.Activity
import app.ads.AdState
import app.dialog.BaseActivity
import com.tools.web.hi.browser.ui.file.BrowseAudioActivity
import com.tools.web.hi.browser.ui.file.BrowseVideoActivity
import com.tools.web.hi.browser.ui.init.InitActivity
import kotlin.jvm.internal.Lambda
import typing.modes.SignatureBuilder
import typing.modes.TypeModes

/**
 * The arity 1 passed to Lambda matches invoke's single parameter; firstName and secondName are
 * dialog arguments for kind 0 and builder names for other kinds.
 */
class ActivityFunctionLambda(private val firstName: String, private val secondName: String, private val kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Each branch adds parameters in call order and then sets the return; kinds 1 to 3 add two
     * parameters, kind 4 adds three, and kind 5 and else add one.
     */
    fun defineSignature(builder: SignatureBuilder) {
        val kind = this.kind
        val secondName = this.secondName
        val firstName2 = firstName
        // Any kind outside 1 to 5 takes the else branch, including 0 if this is called directly.
        when (kind)
        {
            1 ->
            {
                builder.addParameter(firstName2, TypeModes.MODE_B)
                builder.addParameter(secondName, TypeModes.MODE_B, TypeModes.MODE_B, TypeModes.MODE_A, TypeModes.MODE_A)
                builder.setReturn(firstName2, TypeModes.MODE_A)

                return
            }
            2 ->
            {
                builder.addParameter(firstName2, TypeModes.MODE_B)
                builder.addParameter(secondName, TypeModes.MODE_B, TypeModes.MODE_B, TypeModes.MODE_B)
                builder.setReturn(firstName2, TypeModes.MODE_B)

                return
            }
            3 ->
            {
                builder.addParameter(firstName2, TypeModes.MODE_B)
                builder.addParameter(secondName, TypeModes.MODE_B, TypeModes.MODE_B, TypeModes.MODE_C, TypeModes.MODE_A)
                builder.setReturn(firstName2, TypeModes.MODE_A)

                return
            }
            4 ->
            {
                builder.addParameter(firstName2, TypeModes.MODE_B)
                // Kind 4 adds firstName a second time, first with MODE_B and then with MODE_C.
                builder.addParameter(firstName2, TypeModes.MODE_C)
                builder.addParameter(secondName, TypeModes.MODE_B, TypeModes.MODE_C, TypeModes.MODE_C, TypeModes.MODE_A)
                builder.setReturn(firstName2, TypeModes.MODE_A)

                return
            }
            5 ->
            {
                // Kind 5 and else set the same return and differ only in firstName's mode, MODE_C
                // here and MODE_A there.
                builder.addParameter(firstName2, TypeModes.MODE_C)
                builder.setReturn(secondName, TypeModes.MODE_B, TypeModes.MODE_C)

                return
            }
            else ->
            {
                builder.addParameter(firstName2, TypeModes.MODE_A)

                builder.setReturn(secondName, TypeModes.MODE_B, TypeModes.MODE_C)

                return
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        // Kind 0 receives an activity; every other kind receives a signature builder
        when (this.kind) {
            0 ->
            {
                // The cast throws if p1 is null or not an Activity.
                val activity = p1 as Activity
                // For example, an InitActivity, or any BaseActivity while AdState.isBusy() is
                // true, skips the dialog.
                if (activity is BaseActivity && activity !is InitActivity && activity !is BrowseVideoActivity
                    && activity !is BrowseAudioActivity && !BaseActivity.sTranslucentChecked
                    && !AdState.isBusy() && !AdState.dialogShown) {
                    DownloadHelper.showSaveDialog(firstName, secondName, activity)
                }
                // The flag is read after the possible dialog call, so it is returned even when no
                // dialog was requested.
                return AdState.dialogShown
            }
            else ->
            {
                defineSignature(p1 as SignatureBuilder)
            }
        }

        return Unit
    }
}
