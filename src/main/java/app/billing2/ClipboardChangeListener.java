/*
 * Copies the clipboard's primary text into MmkvCache under the key app_copy_clipboard whenever the
 * primary clip changes. It does this only while BaseApplication reports the app as active.
 */
package app.billing2;

import android.content.ClipboardManager;

import com.tools.web.hi.browser.app.BaseApplication;
import app.callbacks.ClipboardHelper;
import app.ads.MmkvCache;

public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
    @Override
    public final void onPrimaryClipChanged() {
        if (BaseApplication.Companion.isActive()) {
            boolean mmkvReady = MmkvCache.mmkvReady;
            CharSequence clipText = ClipboardHelper.getPrimaryText();
            // A clip with no text is stored as null.
            MmkvCache.put(clipText != null ? clipText.toString() : null, "app_copy_clipboard");
        }
    }
}
