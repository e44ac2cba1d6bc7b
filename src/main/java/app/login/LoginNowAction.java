package app.login;

import android.app.Activity;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import signin.SignInHelper;

/**
 * The login dialog's "log in" click: asks the binder's callback for the dialog's activity and
 * starts Google sign-in there for the dialog's view model. Without a callback or an activity the
 * click does nothing.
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
        Function0 callback = this.binder.callback;
        Object host = callback != null ? callback.invoke() : null;
        if (host instanceof Activity) {
            SignInHelper.signIn((Activity) host, this.vm);
        }
        return Unit.INSTANCE;
    }
}
