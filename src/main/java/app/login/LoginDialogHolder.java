/*
 * Pair that keeps a login dialog's view model together with the FragmentActivity held in the field
 * named fragment.
 */
package app.login;

import androidx.fragment.app.FragmentActivity;

import com.tools.web.hi.browser.ui.account.LoginDialogVM;

public final class LoginDialogHolder {
    public final LoginDialogVM vm;
    public final FragmentActivity fragment;

    public LoginDialogHolder(LoginDialogVM vm, FragmentActivity fragment) {
        this.vm = vm;
        this.fragment = fragment;
    }
}
