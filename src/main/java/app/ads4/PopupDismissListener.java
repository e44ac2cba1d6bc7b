/*
 * Dismiss callback whose behaviour is chosen by kind. Kind 1 calls ApkConfirmCNPopupWindow's
 * static d, any kind other than 0 or 1 calls ApkConfirmPopupWindow's, and kind 0, used by
 * MorePopupWindow, triggers neither.
 */
package app.ads4;

import android.widget.PopupWindow;

import com.tradplus.crosspro.ui.ApkConfirmCNPopupWindow;
import com.tradplus.crosspro.ui.ApkConfirmPopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final int kind;

    public PopupDismissListener(int kind) {
        this.kind = kind;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        switch (this.kind) {
            case 0:
                int i = MorePopupWindow.ACTION_NONE;
                return;
            case 1:
                ApkConfirmCNPopupWindow.d();
                return;
            default:
                ApkConfirmPopupWindow.d();
                return;
        }
    }
}
