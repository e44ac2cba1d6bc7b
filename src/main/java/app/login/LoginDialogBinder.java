package app.login;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;
import app.prefs.CaseFunction;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

import kotlin.jvm.functions.Function0;

public final class LoginDialogBinder extends CallbackHolder {

    /**
     * cleanup starts null and is not assigned by this class.
     */
    public Function0 cleanup = null;
    public final ActionAdapter clickAction;

    public LoginDialogBinder(LoginDialogVM vm) {
        // LoginNowAction gets this binder and vm; clicks reach it only through clickAction.
        LoginNowAction loginNow = new LoginNowAction(this, vm);
        this.clickAction = new ActionAdapter(loginNow, 1);
    }
}
