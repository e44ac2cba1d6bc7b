/*
 * Callbacks for the two actionable MorePopupWindow entries, invoked after dismissal.
 */
package app.ads4;

public interface PopupActionListener {
    void onFirstAction();

    void onSecondAction();
}
