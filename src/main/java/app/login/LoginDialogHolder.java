package app.login;

import androidx.fragment.app.m0_2;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

/**
 * Holds the dialog's view model and fragment. Both are fixed at construction.
 */
public final class LoginDialogHolder {
    public final LoginDialogVM vm;
    public final m0_2 fragment;

    public LoginDialogHolder(LoginDialogVM vm, m0_2 fragment) {
        this.vm = vm;
        this.fragment = fragment;
    }
}
