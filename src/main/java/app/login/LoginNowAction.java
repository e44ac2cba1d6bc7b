package app.login;

import android.app.Activity;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import signin.SignInHelper;

/**
 * The login dialog's "log in" click: starts Google sign-in on the screen the dialog shows over
 * (the view model's activity, whose onActivityResult takes the sign-in result), for the dialog's
 * view model. Should the view model have no activity, the binder's callback is asked for one; with
 * none the click does nothing.
 */
public final class LoginNowAction extends Lambda implements Function0 {
    public final LoginDialogBinder binder;
    public final LoginDialogVM vm;

    public LoginNowAction(LoginDialogBinder binder, LoginDialogVM vm) {
        super(0);
        this.binder = binder;
        this.vm = vm;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.vm.getBaseActivity();
        Function0 callback = this.binder.callback;
        if (activity == null && callback != null) {
            Object host = callback.invoke();
            if (host instanceof Activity) {
                activity = (Activity) host;
            }
        }
        if (activity != null) {
            SignInHelper.signIn(activity, this.vm);
        }
        return Unit.INSTANCE;
    }
}
