/*
 * Click handler for MorePopupWindow's entries. Every click closes the popup; then index 1 calls
 * onFirstAction, index 0 calls onSecondAction, and any other index does nothing more.
 */
package app.ads4;

import android.view.View;

public final class PopupClickListener implements View.OnClickListener {
    public final int index;
    public final MorePopupWindow popup;

    public PopupClickListener(MorePopupWindow popup, int index) {
        this.index = index;
        this.popup = popup;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                // Dismissing first means the listener runs with the popup already closed. A null
                // listener is allowed and skipped.
                this.popup.dismiss();
                PopupActionListener popupActionListener = this.popup.listener;
                if (popupActionListener != null) {
                    popupActionListener.onSecondAction();
                    return;
                }
                return;
            case 1:
                this.popup.dismiss();
                PopupActionListener popupActionListener2 = this.popup.listener;
                if (popupActionListener2 != null) {
                    popupActionListener2.onFirstAction();
                    return;
                }
                return;
            // Index 2, the third entry wired in MorePopupWindow, lands here and only closes the
            // popup.
            default:
                this.popup.dismiss();
                return;
        }
    }
}
