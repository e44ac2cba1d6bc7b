/*
 * Holds nothing: the QuitAppVM given to the constructor is not kept.
 */
package app.dialog2;

import com.tools.web.hi.browser.ui.dialog.QuitAppVM;


public final class QuitAppDialogHolder {

    public QuitAppDialogHolder(QuitAppVM vm) {
    }
}
