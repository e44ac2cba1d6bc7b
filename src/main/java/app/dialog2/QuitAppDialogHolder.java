package app.dialog2;

import com.tools.web.hi.browser.ui.dialog.QuitAppVM;

import app.dialog.DialogHolder;

/**
 * A DialogHolder built from a QuitAppVM that keeps no fields of its own.
 */
public final class QuitAppDialogHolder extends DialogHolder {

    public QuitAppDialogHolder(QuitAppVM vm) {
    }
}
