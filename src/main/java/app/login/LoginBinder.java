/*
 * Builds the login screen's three click handlers from one LoginVM: each wraps a
 * LoginActionRunnable made with the view model and a selector number, 1 for loginAction, 0 for
 * registerAction and 2 for forgotAction, inside an ActionAdapter.
 */
package app.login;

import app.common.bind.ActionAdapter;
import app.dialog.CallbackHolder;

import com.tools.web.hi.browser.ui.account.LoginVM;

public final class LoginBinder extends CallbackHolder {
    public final ActionAdapter loginAction;
    public final ActionAdapter registerAction;
    public final ActionAdapter forgotAction;

    public LoginBinder(LoginVM vm) {
        LoginActionRunnable doLogin = new LoginActionRunnable(vm, 1);
        this.loginAction = new ActionAdapter(doLogin, 1);

        LoginActionRunnable doRegister = new LoginActionRunnable(vm, 0);
        this.registerAction = new ActionAdapter(doRegister, 1);

        LoginActionRunnable doForgot = new LoginActionRunnable(vm, 2);
        this.forgotAction = new ActionAdapter(doForgot, 1);
    }
}
