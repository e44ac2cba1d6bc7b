package app.translate2;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.tools.web.hi.browser.ui.translate.TransVM;

import app.ads.MmkvCache;
import app.billing.PayDialogHelper;
import app.dialog.BaseActivity;

/**
 * Watches the text translation screen while the pay screen is open: back on it, a user who became
 * VIP gets the advanced (AI) engine switched on (stored as 1 under the same key), and the
 * observer removes itself. A translation already shown (mode 2) is made again with the new engine.
 */
public final class TransGptLifecycleObserver implements DefaultLifecycleObserver {
    private final TransVM vm;
    private final BaseActivity activity;

    public TransGptLifecycleObserver(TransVM vm, BaseActivity activity) {
        this.vm = vm;
        this.activity = activity;
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        activity.getLifecycle().removeObserver(this);
        if (PayDialogHelper.isLevelOne()) {
            vm.getFeatureEnabled().setValue(Boolean.TRUE);
            MmkvCache.putInt(1, "cxvbdgxdfgxdfg1");
            Integer mode = vm.getModeState().getValue();
            if (mode != null && mode == 2) {
                vm.startTranslation();
            }
        }
    }
}
