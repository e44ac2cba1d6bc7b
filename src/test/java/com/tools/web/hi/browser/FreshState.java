package com.tools.web.hi.browser;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Runs before every Robolectric test, before the application is created (registered in
 * META-INF/services): each test starts as a fresh install, whatever ran before it in the JVM.
 */
public class FreshState implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        ShadowMMKV.reset();
        if (server.BackendServer.shared() != null) server.BackendServer.shared().forgetSession(); // a new install's guest
        app.binding.adapter.ViewExtensionsKt.setLastClickTime(0L); // the app-wide tap debounce reads the wall clock
        // ML Kit's context, which its init provider makes once a process (AppDriver creates the manifest's providers)
        for (java.lang.reflect.Field f : com.google.mlkit.common.sdkinternal.MlKitContext.class.getDeclaredFields()) {
            if (f.getType() != com.google.mlkit.common.sdkinternal.MlKitContext.class) continue;
            f.setAccessible(true);
            try {
                f.set(null, null);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
