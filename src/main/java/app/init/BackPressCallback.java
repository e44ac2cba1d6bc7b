package app.init;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {
    public BackPressCallback() {
        // Created enabled, so it intercepts back presses as soon as registered.
        super(true);
    }

    // Consumes back presses and does nothing.
    @Override
    public void handleOnBackPressed() { }
}
