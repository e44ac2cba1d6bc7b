/*
 * Zero-argument Kotlin function over a FocusVM whose index picks one effect. Index 0 sets the
 * count state to 3, 1 sets it to 2, 2 opens FocusGuideActivity, and any other index sets it to 1.
 * invoke always runs that effect and returns Unit.
 */
package focus;

import android.content.Context;
import android.content.Intent;

import com.tools.web.hi.browser.ui.focus.FocusGuideActivity;
import com.tools.web.hi.browser.ui.focus.FocusVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FocusAction extends Lambda implements Function0 {
    public final int index;
    public final FocusVM viewModel;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:

            case 1:

            case 2:

            default:
                performAction();
                return Unit.INSTANCE;
        }
    }

    public final void performAction() {
        switch (index) {
            case 0:
                viewModel.getCountState().setValue(3);
                break;
            case 1:
                viewModel.getCountState().setValue(2);
                break;
            case 2: {
                Context context = viewModel.getBaseActivity();
                // With no base activity there is nothing to start from, so index 2 then does
                // nothing at all.
                if (context != null) {
                    Intent intent = new Intent(viewModel.getBaseActivity(), FocusGuideActivity.class);
                    // Two extras, the boolean true and the int 2, go to the guide screen under
                    // these keys.
                    intent.putExtra("kikdavksduhwadssaehf", true);
                    intent.putExtra("kikdvksduhwassaehf", 2);
                    context.startActivity(intent);
                }
                break;
            }
            default:
                viewModel.getCountState().setValue(1);
                break;
        }
    }

    public FocusAction(FocusVM focusVM, int index) {
        super(0);
        this.index = index;
        this.viewModel = focusVM;
    }
}
